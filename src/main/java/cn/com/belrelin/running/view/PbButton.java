/*
 * Draws a round button with an image above its center and a label below it, and turns a press into
 * either a click or a long-press event. On ACTION_DOWN a Runnable posted on the Handler every 10
 * ms raises progress by one up to 90 and redraws, and onDraw sweeps a ring arc of progress times 4
 * degrees, so the circle closes after about 900 ms. Reaching 90 hides the ring and calls the
 * OnPbLoadingFinishListenr; releasing earlier cancels the Runnable, and a release while progress
 * is between 2 and 29 calls performClick. Sizes and colors come from XML attributes, with the
 * fields' defaults as fallbacks.
 */
package cn.com.belrelin.running.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import cn.com.belrelin.running.utils.MyUtils;
import cn.com.readygo.R;

/**
 * 长按事件的动画
 */
public class PbButton extends View {
    /**
     * Overwritten in initView by the XML attribute, which can be null; onDraw then falls back to
     * the same text.
     */
    private String btnText = "停止";
    private int textColor;
    //默认的颜色值为白色
    private int textDefaultColor = 0xffffffff;
    private float textSize;
    private float textDefaultSize = 18;
    private Context mContext;
    private Bitmap mBitmap;
    private Paint mPaint;
    private int buttonColor;
    private int buttonDefaultColor = 0xff00C1A6;
    //进度条的背景
    private int pbColor;
    private int pbDefaultColor = 0xff666666;
    //进度条的颜色，前景颜色
    private int pbProgressColor;
    private int pbProgressDefaultColor = 0xff01C0A7;
    //进度条的宽度
    private float pbWidth;
    private float pbDefaultWidth = 3;
    //按钮的宽度
    private float buttonWidth;
    private float buttonDefaultWidth = 100;
    //进度条与按钮的宽度差
    private float marginWidth;
    private float marginDefaultWidth = 3;
    //图片的id
    private int imgResId;
    private int imgDefaultResId = R.mipmap.icon_rect_white;
    private float imgWidth;
    private float imgDefaultWidth = 30;
    private float imgHeight;
    private float imgDefaultHeight = 30;
    /**
     * Runs the progress Runnable r; r is rebuilt on every ACTION_DOWN and removed on up, on cancel
     * and on completion.
     */
    Handler h = new Handler();
    Runnable r;
    /**
     * Steps from 0 to 90; onDraw multiplies it by 4 for the sweep angle, and every path that ends
     * a press resets it to 0.
     */
    private int progress = 0;
    private OnPbLoadingFinishListenr pbLoadingFinishListenr;
    /**
     * True only while a press is being tracked; onDraw draws the ring only then.
     */
    private boolean showProgress = false;
    // 记录是否需要触发长按事件
    // default=true
    private boolean enableLongPress = true;

    public PbButton(Context context) {
        this(context, null);
    }

    public PbButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PbButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        mPaint = new Paint();

        // Each attribute missing from the XML falls back to the matching default field; the dp and
        // sp defaults go through MyUtils.dp2px and sp2px before use.
        TypedArray mTypedArray = mContext.obtainStyledAttributes(attrs, com.amap.trackdemo.R.styleable.PbButton);
        textColor = mTypedArray.getColor(com.amap.trackdemo.R.styleable.PbButton_press_btn_txt_color, textDefaultColor);
        textSize = mTypedArray.getDimension(com.amap.trackdemo.R.styleable.PbButton_press_btn_txt_size, MyUtils.sp2px(mContext, textDefaultSize));

        buttonColor = mTypedArray.getColor(com.amap.trackdemo.R.styleable.PbButton_press_button_color, buttonDefaultColor);
        pbColor = mTypedArray.getColor(com.amap.trackdemo.R.styleable.PbButton_press_pb_color, pbDefaultColor);
        pbProgressColor = mTypedArray.getColor(com.amap.trackdemo.R.styleable.PbButton_press_pb_progress_color, pbProgressDefaultColor);
        pbWidth = mTypedArray.getDimension(com.amap.trackdemo.R.styleable.PbButton_press_pb_width, MyUtils.dp2px(mContext, pbDefaultWidth));
        buttonWidth = mTypedArray.getDimension(com.amap.trackdemo.R.styleable.PbButton_press_button_width, MyUtils.dp2px(mContext, buttonDefaultWidth));
        marginWidth = mTypedArray.getDimension(com.amap.trackdemo.R.styleable.PbButton_press_margin_width, MyUtils.dp2px(mContext, marginDefaultWidth));

        btnText = mTypedArray.getString(com.amap.trackdemo.R.styleable.PbButton_press_btn_txt);

        imgResId = mTypedArray.getResourceId(com.amap.trackdemo.R.styleable.PbButton_press_btn_img, imgDefaultResId);
        imgWidth = mTypedArray.getDimension(com.amap.trackdemo.R.styleable.PbButton_press_img_width, MyUtils.dp2px(mContext, imgDefaultWidth));
        imgHeight = mTypedArray.getDimension(com.amap.trackdemo.R.styleable.PbButton_press_img_height, MyUtils.dp2px(mContext, imgDefaultHeight));

        // The TypedArray must be recycled once all values have been read.
        mTypedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Log.e("onDrawMethod", "onDraw" + progress);
        super.onDraw(canvas);

        // The same value serves as both x and y of the center, so all drawing sits in a square of
        // the view's width at its top; with the default 100 dp button width the disc radius is 50
        // dp.
        int center = getWidth() / 2;
        int radius = (int) (buttonWidth / 2);

        // 画实心的按钮
        mPaint.setColor(buttonColor);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        canvas.drawCircle(center, center, radius, mPaint);

        //手指摁下，显示progressBar,长按事件
        if (showProgress) {
            // The ring lies marginWidth outside the disc: with the defaults, 50 dp + 3 dp gives a
            // 53 dp radius.
            int pbRadius = (int) (buttonWidth / 2 + marginWidth);

            //画进度条的背景
            // setStrokeWidth()设置画笔的宽度。
            // setStyle()设置画笔，参数Paint.Style.fill表示以油漆桶的方式画，也就是根据图形大小来进行填充，参数Paint.Style.STROKE表示以空心边框的方式去画，参数Paint.Style.FILL_AND_STROKE表示以上两种方式画。
            // setAntiAlias()设置开启抗锯齿（消除文字边缘的锯齿，使文字不会被打上马赛克）。
            mPaint.setStrokeWidth(pbWidth);
            mPaint.setColor(pbColor);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setAntiAlias(true);
            canvas.drawCircle(center, center, pbRadius, mPaint);

            //画进度条的前景进度
            //setColor()用于设置画笔的颜色。
            // RectF是用来保存矩形的四个坐标点信息(单精度float型)。(a_left,a_top) (b_right,b_bottom)
            // 其中a_left:x坐标最小的点(左上角)；a_top:y坐标最小的点(左上角)；b_right:x坐标最大的点(右下角)；b_bottom:y坐标最大的点(右下角)
            // canvas.drawArc(RectF oval，float startangle，float sweedangle，boolean usecenter,Paint paint)：画出圆弧。参数如下：oval：圆弧所在的矩形区域；
            // startangle：圆弧起始角度，单位为度；sweepangle：圆弧扫过的角度，顺时针方向，单位为度；从中心开始画true，画带横截面的就画false。
            mPaint.setColor(pbProgressColor);
            RectF oval = new RectF(center - pbRadius, center - pbRadius, center + pbRadius, center + pbRadius);
            // Starts at -90 degrees, the top of the circle, and sweeps clockwise; progress 45
            // gives 180 degrees, a half ring.
            canvas.drawArc(oval, -90, progress * 4, false, mPaint);
        }

        //设置文本
        mPaint.setStrokeWidth(0);
        mPaint.setColor(textColor);
        mPaint.setTextSize(textSize);
        mPaint.setTypeface(Typeface.DEFAULT);
        if (btnText == null) {
            btnText = "停止";
        }
        mPaint.measureText(btnText);
        Rect rect = new Rect();
        mPaint.getTextBounds(btnText, 0, btnText.length(), rect);
        int w = rect.width();
        int h = rect.height();

        // Centers the label horizontally from its measured bounds and puts its baseline below the
        // center by the text height plus 3 dp, so it sits under the image.
        canvas.drawText(btnText, center - w / 2, center + h + MyUtils.dp2px(mContext, 3), mPaint);

        // The bitmap is decoded from imgResId on every draw, so a new setBtnImg value shows on the
        // next redraw.
        mBitmap = BitmapFactory.decodeResource(
                getResources(),
                imgResId);

        Rect src = new Rect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        // Scales the whole bitmap into an imgWidth by imgHeight box whose bottom edge lies on the
        // center line.
        Rect dst = new Rect((int) (center - imgWidth / 2), (int) (center - imgHeight), (int) (center + imgWidth / 2), center);
        canvas.drawBitmap(mBitmap, src, dst, null);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            //手指按下，progressBar逐步走到90
            case MotionEvent.ACTION_DOWN:
                if (enableLongPress) {
                    showProgress = true;
                    Log.e("ACTION_DOWN", "ACTION_DOWN");
                    r = new Runnable() {
                        @Override
                        public void run() {
                            // At 90 the Runnable stops rescheduling itself, hides the ring and
                            // notifies the listener, and only then resets progress to 0.
                            if (progress < 90) {
                                Log.e("progress", "progress" + progress);
                                progress += 1;
                                PbButton.this.invalidate();
                                h.postDelayed(r, 10);//延时10毫秒继续推进progress
                            } else {
                                showProgress = false;
                                PbButton.this.invalidate();
                                h.removeCallbacks(r);
                                if (pbLoadingFinishListenr != null) {
                                    pbLoadingFinishListenr.onLoadingFinish();
                                }
                                progress = 0;
                            }
                        }
                    };
                    h.postDelayed(r, 10);
                }
                break;

            case MotionEvent.ACTION_UP:
                if (enableLongPress) {
                    showProgress = false;
                    Log.e("ACTION_UP", "ACTION_UP");
                    h.removeCallbacks(r);
                    invalidate();
                    // Treats a release after roughly 20 to 290 ms (progress 2 to 29) as a tap; a
                    // very quick release, or one after the ring has grown further, gives no click.
                    if (progress < 30 && progress > 1) {
                        performClick();
                    }
                    progress = 0;
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                if (enableLongPress) {
                    showProgress = false;
                    h.removeCallbacks(r);
                    invalidate();
                    progress = 0;
                }
                break;
        }
        // Returning true for every action keeps this view receiving the rest of the gesture after
        // ACTION_DOWN.
        return true;
    }


    public void setPbLoadingFinishListenr(OnPbLoadingFinishListenr loadingFinishListenr) {
        this.pbLoadingFinishListenr = loadingFinishListenr;
    }

    public interface OnPbLoadingFinishListenr {
        void onLoadingFinish();
    }

    /**
     * Unlike the other setters this one redraws at once; the rest take effect at the next
     * invalidate.
     */
    public void setBtnText(String str) {
        this.btnText = str;
        this.invalidate();
    }

    public void setBtnTxtColor(int color) {
        this.textColor = color;
    }

    public void setBtnTxtSize(int size) {
        this.textSize = size;
    }

    public void setBtnImg(int resId) {
        this.imgResId = resId;
    }

    public void setButtonColor(int buttonColor) {
        this.buttonColor = buttonColor;
    }

    public void setPbColor(int pbColor) {
        this.pbColor = pbColor;
    }

    public void setPbProgressColor(int pbProgressColor) {
        this.pbProgressColor = pbProgressColor;
    }

    public void setPbWidth(float pbWidth) {
        this.pbWidth = pbWidth;
    }

    public void setButtonWidth(float buttonWidth) {
        this.buttonWidth = buttonWidth;
    }

    public void setMarginWidth(float marginWidth) {
        this.marginWidth = marginWidth;
    }

    public void setImgWidth(float imgWidth) {
        this.imgWidth = imgWidth;
    }

    public void setImgHeight(float imgHeight) {
        this.imgHeight = imgHeight;
    }

    public void setEnableLongPress(boolean enable) {
        this.enableLongPress = enable;
    }


}
