/*
 * Shows two share pages in a NoScrollViewPager, switched by two tabs, and turns the page on screen
 * into a bitmap. The bitmap is either saved to the media store or handed to the Umeng ShareAction
 * for the WEIXIN, WEIXIN_CIRCLE or QQ target. Tab clicks go through selectTab, which moves the
 * pager and restyles both labels and underlines together. Share and save clicks both call
 * getSharePicture and stop with a toast when it returns null. runId, read from the intent, only
 * names the saved image.
 */
package cn.com.belrelin.running.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.belrelin.running.adapter.ShareViewPagerAdapter;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.belrelin.running.view.NoScrollViewPager;
import cn.com.readygo.R;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Shares a finished run as a picture: the short one (map and data) or the long one (adds the
 * per-km paces). The pictures come from com.amap.trackdemo.util.Constants, set by the run screen
 * before it opens this one.
 */
public class LongGraphShareActivity extends BaseActivity {

    @BindView(R.id.layout_short)
    RelativeLayout layoutShort;
    @BindView(R.id.text_view_short)
    TextView textViewShort;
    @BindView(R.id.line_bottom1)
    View lineBottomShort;
    @BindView(R.id.layout_long)
    RelativeLayout layoutLong;
    @BindView(R.id.text_view_long)
    TextView textViewLong;
    @BindView(R.id.line_bottom2)
    View lineBottomLong;
    @BindView(R.id.iv_share_app)
    ImageView ivShareApp;
    @BindView(R.id.iv_share_wechat)
    ImageView ivShareWechat;
    @BindView(R.id.iv_share_circle)
    ImageView ivShareCircle;
    @BindView(R.id.iv_share_qq)
    ImageView ivShareQQ;
    @BindView(R.id.share_view_pager)
    NoScrollViewPager viewPager;

    /**
     * Read from the "runId" extra and 0 when absent; used only in the saved image title, e.g. 42
     * gives "run_42".
     */
    private long runId;
    /**
     * Pages in pager order; getSharePicture indexes this list with viewPager.getCurrentItem(), so
     * the order must match the adapter.
     */
    private List<View> pages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place when BaseActivity.onCreate
        // runs.
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v_long_graph_share);
        // Must follow setContentView: ButterKnife looks up the @BindView ids in the inflated
        // layout, which does not exist before it.
        ButterKnife.bind(this);
        setStatusBarColor(R.color.ff01C0A7);
        setTvTitleTxt("分享");
        setShowLeft(true);
        // rlTitleLeft is inherited from BaseActivity; here the title's left area just closes the
        // screen.
        rlTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        runId = getIntent().getLongExtra("runId", 0);
        initPager();
    }

    private void initPager() {
        // ShareViewPagerAdapter sets each page up by its tag: 0 short, 1 long.
        View shortPage = LayoutInflater.from(this).inflate(R.layout.v_share_short_page, viewPager, false);
        shortPage.setTag(0);
        View longPage = LayoutInflater.from(this).inflate(R.layout.v_share_long_page, viewPager, false);
        longPage.setTag(1);
        pages.add(shortPage);
        pages.add(longPage);
        // The adapter is set before selectTab(0) so setCurrentItem has pages to move to.
        viewPager.setAdapter(new ShareViewPagerAdapter(this, pages));
        // Called instead of setCurrentItem alone so the tab colours and underlines match the first
        // page from the start.
        selectTab(0);
    }

    /**
     * One handler for all six views; ButterKnife calls it with the clicked view and the switch
     * routes by id.
     */
    @OnClick({R.id.layout_short, R.id.layout_long, R.id.iv_share_app, R.id.iv_share_wechat, R.id.iv_share_circle, R.id.iv_share_qq})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.layout_short:
                selectTab(0);
                break;
            case R.id.layout_long:
                selectTab(1);
                break;
            case R.id.iv_share_app:
                saveToAlbum();
                break;
            case R.id.iv_share_wechat:
                sharePicture(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.iv_share_circle:
                sharePicture(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.iv_share_qq:
                sharePicture(SHARE_MEDIA.QQ);
                break;
            default:
                break;
        }
    }

    /**
     * Keeps pager, label colours and underlines in step: 0 highlights the short tab and hides the
     * long underline, 1 the reverse. INVISIBLE, not GONE, keeps the hidden underline's space so
     * the tab row does not shift.
     */
    private void selectTab(int index) {
        viewPager.setCurrentItem(index);
        textViewShort.setTextColor(Color.parseColor(index == 0 ? "#01C0A7" : "#4A4A4A"));
        textViewLong.setTextColor(Color.parseColor(index == 1 ? "#01C0A7" : "#4A4A4A"));
        lineBottomShort.setVisibility(index == 0 ? View.VISIBLE : View.INVISIBLE);
        lineBottomLong.setVisibility(index == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Draws the picture on the current page: the whole page for the short one, the whole scrolled
     * content for the long one. Null before the page has been laid out.
     */
    private Bitmap getSharePicture() {
        View page = pages.get(viewPager.getCurrentItem());
        // On page 1 only its child with id layout_short_share is drawn; on page 0 the whole page
        // is.
        View content = viewPager.getCurrentItem() == 1 ? page.findViewById(R.id.layout_short_share) : page;
        // A view not yet laid out reports size 0, and Bitmap.createBitmap throws
        // IllegalArgumentException for a width or height of 0, so null is returned instead.
        if (content.getWidth() <= 0 || content.getHeight() <= 0) {
            return null;
        }
        // ARGB_8888 takes 4 bytes a pixel, so a 1080 x 5000 view needs 1080 * 5000 * 4 =
        // 21,600,000 bytes, about 21.6 MB.
        Bitmap bitmap = Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888);
        // Paints the view tree onto the bitmap at the view's current size without changing what is
        // on screen.
        content.draw(new Canvas(bitmap));
        return bitmap;
    }

    private void sharePicture(SHARE_MEDIA platform) {
        Bitmap picture = getSharePicture();
        if (picture == null) {
            ToastUtil.showToast(this, "图片生成失败，请稍后重试");
            return;
        }
        // The outcome arrives in umShareListener, which toasts on success or error and ignores
        // start and cancel.
        new ShareAction(this).setPlatform(platform).setCallback(umShareListener)
                .withMedia(new UMImage(this, picture)).share();
    }

    private void saveToAlbum() {
        Bitmap picture = getSharePicture();
        if (picture == null) {
            ToastUtil.showToast(this, "图片生成失败，请稍后重试");
            return;
        }
        // insertImage returns the new image's content URI, or null when the write fails; that
        // result picks the toast below.
        String uri = MediaStore.Images.Media.insertImage(getContentResolver(), picture, "run_" + runId, null);
        ToastUtil.showToast(this, uri != null ? "已保存到相册" : "保存失败");
    }

    /**
     * One listener for all three share targets; it uses the activity as the toast context.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.showToast(LongGraphShareActivity.this, "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showToast(LongGraphShareActivity.this, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };
}
