/*
 * Connects the views of a racer-information form to fields of AddOrEditRacerInfoActivity and sends
 * their clicks to that activity. The two-argument constructor finds each id under a root view and
 * checks it has the declared widget class, then stores it on the activity. For eighteen of the ids
 * it also keeps the view in a private field and attaches a debounced click listener that calls
 * target.onViewClicked. unbind() undoes all of this: it nulls every bound activity field, removes
 * each stored listener and drops the stored views. Binding must happen after the layout exists,
 * and unbind() may run only once.
 */
package cn.com.belrelin.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.readygo.R;

/**
 * Holds the activity and the clickable views only between construction and unbind(), so unbind()
 * can find them again to release them.
 */
public class AddOrEditRacerInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(). A null value marks the binding as already released, and a second
     * unbind() call checks for exactly that.
     */
    private AddOrEditRacerInfoActivity target;

    /**
     * Each view7f... field keeps one clickable view, the one the constructor assigns to it. For
     * example, view7f0800a3 holds R.id.layout_id_type. unbind() nulls the activity's fields before
     * it reaches the listeners, so it depends on these private copies to detach them.
     */
    private View view7f080097;

    private View view7f0800a3;

    private View view7f0800a2;

    private View view7f08009e;

    private View view7f08009c;

    private View view7f0800a0;

    private View view7f080096;

    private View view7f0800a4;

    private View view7f0800a1;

    private View view7f0801cc;

    private View view7f0801ca;

    private View view7f0801cb;

    private View view7f080038;

    private View view7f080257;

    private View view7f080255;

    private View view7f080197;

    private View view7f0802a7;

    private View view7f080199;

    /**
     * Binds against the activity's decor view, so every id is searched across the whole window.
     * The layout must already be set on the activity, or the first required lookup throws.
     */
    @UiThread
    public AddOrEditRacerInfoActivity_ViewBinding(AddOrEditRacerInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Views are bound in the order written. A missing id, or a view of another class, stops
     * construction with an exception at that lookup. Any assignments already made on target stay
     * in place.
     */
    @UiThread
    public AddOrEditRacerInfoActivity_ViewBinding(final AddOrEditRacerInfoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType looks the id up under source and checks its class in one step.
        // The quoted text is used only to label the error when the view is absent or has the wrong
        // type.
        target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        target.mTvTitleIdType = Utils.findRequiredViewAsType(source, R.id.tv_title_id_type, "field 'mTvTitleIdType'", TextView.class);
        // A scratch variable reused for every clickable view, so it always refers to the most
        // recent lookup only.
        View view;
        // Clickable views are first fetched untyped, because the same instance is needed both as
        // the typed activity field and as the owner of the listener.
        view = Utils.findRequiredView(source, R.id.layout_id_type, "field 'mLayoutIdType' and method 'onViewClicked'");
        // castView checks that the found view really is a RelativeLayout before storing it on
        // target, and fails with the quoted label if not.
        target.mLayoutIdType = Utils.castView(view, R.id.layout_id_type, "field 'mLayoutIdType'", RelativeLayout.class);
        // Stored here as a plain View for unbind(). It and target.mLayoutIdType refer to the same
        // object.
        view7f0800a3 = view;
        // The debouncing listener calls doClick only while it is enabled. It disables itself on a
        // click and re-enables through a main-thread post, so a second tap that arrives before
        // that post runs is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {

                // All eighteen clickable views call this single method and pass themselves as p0.
                // Tapping save, for example, passes the Button bound to R.id.btn_save, so the
                // activity can tell the sources apart only through p0.
                target.onViewClicked(p0);

            }

        });

        // The icon and value text for the id-type row get no listener of their own. Taps on them
        // reach onViewClicked only if they bubble to the clickable row layout.
        target.mIvIdType = Utils.findRequiredViewAsType(source, R.id.iv_id_type, "field 'mIvIdType'", ImageView.class);
        target.mTvIdType = Utils.findRequiredViewAsType(source, R.id.tv_id_type, "field 'mTvIdType'", TextView.class);
        target.mTvTitleIdNum = Utils.findRequiredViewAsType(source, R.id.tv_title_id_num, "field 'mTvTitleIdNum'", TextView.class);
        target.mEtIdNum = Utils.findRequiredViewAsType(source, R.id.et_id_num, "field 'mEtIdNum'", EditText.class);
        target.mTvTitlePhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_title_phone_num, "field 'mTvTitlePhoneNum'", TextView.class);
        target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mEtPhoneNum'", EditText.class);
        target.mTvTitleBirthday = Utils.findRequiredViewAsType(source, R.id.tv_title_birthday, "field 'mTvTitleBirthday'", TextView.class);
        // The birthday row follows the same steps as the id-type row: a typed field, a stored copy
        // in view7f080097, and a debounced call to onViewClicked.
        view = Utils.findRequiredView(source, R.id.layout_birthday, "field 'mLayoutBirthday' and method 'onViewClicked'");
        target.mLayoutBirthday = Utils.castView(view, R.id.layout_birthday, "field 'mLayoutBirthday'", RelativeLayout.class);
        view7f080097 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {

                target.onViewClicked(p0);

            }

        });

        target.mIvBirthday = Utils.findRequiredViewAsType(source, R.id.iv_birthday, "field 'mIvBirthday'", ImageView.class);
        target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
        target.mTvTitleBloodType = Utils.findRequiredViewAsType(source, R.id.tv_title_blood_type, "field 'mTvTitleBloodType'", TextView.class);
        // Blood type, nationality, area, link, clothes size, take part and report rows below
        // repeat this pattern, each with its own view7f... field.
        view = Utils.findRequiredView(source, R.id.layout_blood_type, "field 'mLayoutBloodType' and method 'onViewClicked'");
        target.mLayoutBloodType = Utils.castView(view, R.id.layout_blood_type, "field 'mLayoutBloodType'", RelativeLayout.class);
        view7f0800a2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {

                target.onViewClicked(p0);

            }

        });

        target.mIvBloodType = Utils.findRequiredViewAsType(source, R.id.iv_blood_type, "field 'mIvBloodType'", ImageView.class);
        target.mTvBloodType = Utils.findRequiredViewAsType(source, R.id.tv_blood_type, "field 'mTvBloodType'", TextView.class);
        target.mTvTitleEmail = Utils.findRequiredViewAsType(source, R.id.tv_title_email, "field 'mTvTitleEmail'", TextView.class);
        target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EditText.class);
        target.mTvTitleNationality = Utils.findRequiredViewAsType(source, R.id.tv_title_nationality, "field 'mTvTitleNationality'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_nationality, "field 'mLayoutNationality' and method 'onViewClicked'");
        target.mLayoutNationality = Utils.castView(view, R.id.layout_nationality, "field 'mLayoutNationality'", RelativeLayout.class);
        view7f0800a1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {

                target.onViewClicked(p0);

            }

        });

        target.mIvNationality = Utils.findRequiredViewAsType(source, R.id.iv_nationality, "field 'mIvNationality'", ImageView.class);
        target.mTvNationality = Utils.findRequiredViewAsType(source, R.id.tv_nationality, "field 'mTvNationality'", TextView.class);
        target.mTvTitleArea = Utils.findRequiredViewAsType(source, R.id.tv_title_area, "field 'mTvTitleArea'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_area, "field 'mLayoutArea' and method 'onViewClicked'");
        target.mLayoutArea = Utils.castView(view, R.id.layout_area, "field 'mLayoutArea'", RelativeLayout.class);
        view7f080096 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {

                target.onViewClicked(p0);

            }

        });

        target.mIvArea = Utils.findRequiredViewAsType(source, R.id.iv_area, "field 'mIvArea'", ImageView.class);
        target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
        target.mTvTitleAddres = Utils.findRequiredViewAsType(source, R.id.tv_title_addres, "field 'mTvTitleAddres'", TextView.class);
        target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
        target.mTvTitleEmergencyContact = Utils.findRequiredViewAsType(source, R.id.tv_title_emergency_contact, "field 'mTvTitleEmergencyContact'", TextView.class);
        target.mEtEmergencyContact = Utils.findRequiredViewAsType(source, R.id.et_emergency_contact, "field 'mEtEmergencyContact'", EditText.class);
        target.mTvTitleLink = Utils.findRequiredViewAsType(source, R.id.tv_title_link, "field 'mTvTitleLink'", TextView.class);
        // The link row binds only its layout and title. No icon or value text view is looked up
        // for it, unlike the picker rows around it.
        view = Utils.findRequiredView(source, R.id.layout_link, "field 'mLayoutLink' and method 'onViewClicked'");
        target.mLayoutLink = Utils.castView(view, R.id.layout_link, "field 'mLayoutLink'", RelativeLayout.class);
        view7f0800a0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {

                target.onViewClicked(p0);

            }

        });

        target.mTvTitleEmergencyPhonenum = Utils.findRequiredViewAsType(source, R.id.tv_title_emergency_phonenum, "field 'mTvTitleEmergencyPhonenum'", TextView.class);
        target.mEtEmergencyPhonenum = Utils.findRequiredViewAsType(source, R.id.et_emergency_phonenum, "field 'mEtEmergencyPhonenum'", EditText.class);
        target.mTvTitleClothesSize = Utils.findRequiredViewAsType(source, R.id.tv_title_clothes_size, "field 'mTvTitleClothesSize'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_clothes_size, "field 'mLayoutClothesSize' and method 'onViewClicked'");
        target.mLayoutClothesSize = Utils.castView(view, R.id.layout_clothes_size, "field 'mLayoutClothesSize'", RelativeLayout.class);
        view7f0800a4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {

                target.onViewClicked(p0);

            }

        });

        target.mIvClothesSize = Utils.findRequiredViewAsType(source, R.id.iv_clothes_size, "field 'mIvClothesSize'", ImageView.class);
        target.mTvClothesSize = Utils.findRequiredViewAsType(source, R.id.tv_clothes_size, "field 'mTvClothesSize'", TextView.class);
        target.mTvTitleTakePart = Utils.findRequiredViewAsType(source, R.id.tv_title_take_part, "field 'mTvTitleTakePart'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_take_part, "field 'mLayoutTakePart' and method 'onViewClicked'");
        target.mLayoutTakePart = Utils.castView(view, R.id.layout_take_part, "field 'mLayoutTakePart'", RelativeLayout.class);
        view7f08009c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {

                target.onViewClicked(p0);

            }

        });

        target.mIvTakePart = Utils.findRequiredViewAsType(source, R.id.iv_take_part, "field 'mIvTakePart'", ImageView.class);
        target.mTvTakePart = Utils.findRequiredViewAsType(source, R.id.tv_take_part, "field 'mTvTakePart'", TextView.class);
        target.mTvTitleReport = Utils.findRequiredViewAsType(source, R.id.tv_title_report, "field 'mTvTitleReport'", TextView.class);
        // The report row binds its layout and value text, but no icon view.
        view = Utils.findRequiredView(source, R.id.layout_report, "field 'mLayoutReport' and method 'onViewClicked'");
        target.mLayoutReport = Utils.castView(view, R.id.layout_report, "field 'mLayoutReport'", RelativeLayout.class);
        view7f08009e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {

                target.onViewClicked(p0);

            }

        });

        target.mTvReport = Utils.findRequiredViewAsType(source, R.id.tv_report, "field 'mTvReport'", TextView.class);
        // The three upload images are bound directly as clickable ImageViews, without a
        // surrounding layout. They are stored in view7f0801cc, view7f0801ca and view7f0801cb so
        // unbind() can release them.
        view = Utils.findRequiredView(source, R.id.iv_upload1, "field 'mIvUpload1' and method 'onViewClicked'");
        target.mIvUpload1 = Utils.castView(view, R.id.iv_upload1, "field 'mIvUpload1'", ImageView.class);
        view7f0801cc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {

                target.onViewClicked(p0);

            }

        });

        view = Utils.findRequiredView(source, R.id.iv_upload2, "field 'mIvUpload2' and method 'onViewClicked'");
        target.mIvUpload2 = Utils.castView(view, R.id.iv_upload2, "field 'mIvUpload2'", ImageView.class);
        view7f0801ca = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {

                target.onViewClicked(p0);

            }

        });

        view = Utils.findRequiredView(source, R.id.iv_upload3, "field 'mIvUpload3' and method 'onViewClicked'");
        target.mIvUpload3 = Utils.castView(view, R.id.iv_upload3, "field 'mIvUpload3'", ImageView.class);
        view7f0801cb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {

                target.onViewClicked(p0);

            }

        });

        // The save button goes through the same onViewClicked as the pickers. Because it is cast
        // to Button, any other widget at this id makes binding fail.
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
        target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
        view7f080038 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {

                target.onViewClicked(p0);

            }

        });

        target.mTvTitleSex = Utils.findRequiredViewAsType(source, R.id.tv_title_sex, "field 'mTvTitleSex'", TextView.class);
        // mLayoutSex is bound as a plain field with no listener. For the sex choice, only the two
        // image views R.id.iv_sex_woman and R.id.iv_sex_man receive clicks.
        target.mLayoutSex = Utils.findRequiredViewAsType(source, R.id.layout_sex, "field 'mLayoutSex'", RelativeLayout.class);
        target.mIvSexType = Utils.findRequiredViewAsType(source, R.id.iv_sex_type, "field 'mIvSexType'", ImageView.class);
        target.mTvSexWoman = Utils.findRequiredViewAsType(source, R.id.tv_sex_woman, "field 'mTvSexWoman'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_sex_woman, "field 'mIvSexWoman' and method 'onViewClicked'");
        target.mIvSexWoman = Utils.castView(view, R.id.iv_sex_woman, "field 'mIvSexWoman'", ImageView.class);
        view7f080257 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {

                target.onViewClicked(p0);

            }

        });

        target.mTvSexMan = Utils.findRequiredViewAsType(source, R.id.tv_sex_man, "field 'mTvSexMan'", TextView.class);
        // The man icon gets its own stored field and listener, separate from the woman icon's
        // view7f080257. Both still land in the same onViewClicked.
        view = Utils.findRequiredView(source, R.id.iv_sex_man, "field 'mIvSexMan' and method 'onViewClicked'");
        target.mIvSexMan = Utils.castView(view, R.id.iv_sex_man, "field 'mIvSexMan'", ImageView.class);
        view7f080255 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {

                target.onViewClicked(p0);

            }

        });

        target.mEtEmergencyLink = Utils.findRequiredViewAsType(source, R.id.et_emergency_link, "field 'mEtEmergencyLink'", EditText.class);
        // rlRootLayout is bound with no click handling. It is only a typed reference on the
        // activity.
        target.rlRootLayout = Utils.findRequiredViewAsType(source, R.id.rl_root_layout, "field 'rlRootLayout'", RelativeLayout.class);
        // The three delete labels, R.id.tv_delete_1 to R.id.tv_delete_3, also call onViewClicked.
        // They complete the eighteen clickable views, which match the eighteen view7f... fields
        // that unbind() clears.
        view = Utils.findRequiredView(source, R.id.tv_delete_1, "field 'tvDelete1' and method 'onViewClicked'");
        target.tvDelete1 = Utils.castView(view, R.id.tv_delete_1, "field 'tvDelete1'", TextView.class);
        view7f080197 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {

                target.onViewClicked(p0);

            }

        });

        view = Utils.findRequiredView(source, R.id.tv_delete_2, "field 'tvDelete2' and method 'onViewClicked'");
        target.tvDelete2 = Utils.castView(view, R.id.tv_delete_2, "field 'tvDelete2'", TextView.class);
        view7f0802a7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {

                target.onViewClicked(p0);

            }

        });

        view = Utils.findRequiredView(source, R.id.tv_delete_3, "field 'tvDelete3' and method 'onViewClicked'");
        target.tvDelete3 = Utils.castView(view, R.id.tv_delete_3, "field 'tvDelete3'", TextView.class);
        view7f080199 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {

                target.onViewClicked(p0);

            }

        });

    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied to a local before this.target is nulled. The rest of the method can
        // then clear the activity's fields while the binding already counts as released.
        AddOrEditRacerInfoActivity target = this.target;
        // Without this check, a second call would go on to call setOnClickListener on the view
        // fields below, which the first call already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls all sixty-three bound fields on the activity. Any code in the activity that reads
        // one of them after unbind() gets null.
        target.mTvTitleName = null;
        target.mEtName = null;
        target.mTvTitleIdType = null;
        target.mLayoutIdType = null;
        target.mIvIdType = null;
        target.mTvIdType = null;
        target.mTvTitleIdNum = null;
        target.mEtIdNum = null;
        target.mTvTitlePhoneNum = null;
        target.mEtPhoneNum = null;
        target.mTvTitleBirthday = null;
        target.mLayoutBirthday = null;
        target.mIvBirthday = null;
        target.mTvBirthday = null;
        target.mTvTitleBloodType = null;
        target.mLayoutBloodType = null;
        target.mIvBloodType = null;
        target.mTvBloodType = null;
        target.mTvTitleEmail = null;
        target.mEtEmail = null;
        target.mTvTitleNationality = null;
        target.mLayoutNationality = null;
        target.mIvNationality = null;
        target.mTvNationality = null;
        target.mTvTitleArea = null;
        target.mLayoutArea = null;
        target.mIvArea = null;
        target.mTvArea = null;
        target.mTvTitleAddres = null;
        target.mEtAddress = null;
        target.mTvTitleEmergencyContact = null;
        target.mEtEmergencyContact = null;
        target.mTvTitleLink = null;
        target.mLayoutLink = null;
        target.mTvTitleEmergencyPhonenum = null;
        target.mEtEmergencyPhonenum = null;
        target.mTvTitleClothesSize = null;
        target.mLayoutClothesSize = null;
        target.mIvClothesSize = null;
        target.mTvClothesSize = null;
        target.mTvTitleTakePart = null;
        target.mLayoutTakePart = null;
        target.mIvTakePart = null;
        target.mTvTakePart = null;
        target.mTvTitleReport = null;
        target.mLayoutReport = null;
        target.mTvReport = null;
        target.mIvUpload1 = null;
        target.mIvUpload2 = null;
        target.mIvUpload3 = null;
        target.mBtnSave = null;
        target.mTvTitleSex = null;
        target.mLayoutSex = null;
        target.mIvSexType = null;
        target.mTvSexWoman = null;
        target.mIvSexWoman = null;
        target.mTvSexMan = null;
        target.mIvSexMan = null;
        target.mEtEmergencyLink = null;
        target.rlRootLayout = null;
        target.tvDelete1 = null;
        target.tvDelete2 = null;
        target.tvDelete3 = null;

        // Each stored view loses its listener before its reference is dropped. The anonymous
        // listener holds the captured target, so removing it breaks the path from the view back to
        // the activity and stops later clicks from calling onViewClicked.
        view7f0800a3.setOnClickListener(null);
        view7f0800a3 = null;
        view7f080097.setOnClickListener(null);
        view7f080097 = null;
        view7f0800a2.setOnClickListener(null);
        view7f0800a2 = null;
        view7f0800a1.setOnClickListener(null);
        view7f0800a1 = null;
        view7f080096.setOnClickListener(null);
        view7f080096 = null;
        view7f0800a0.setOnClickListener(null);
        view7f0800a0 = null;
        view7f0800a4.setOnClickListener(null);
        view7f0800a4 = null;
        view7f08009c.setOnClickListener(null);
        view7f08009c = null;
        view7f08009e.setOnClickListener(null);
        view7f08009e = null;
        view7f0801cc.setOnClickListener(null);
        view7f0801cc = null;
        view7f0801ca.setOnClickListener(null);
        view7f0801ca = null;
        view7f0801cb.setOnClickListener(null);
        view7f0801cb = null;
        view7f080038.setOnClickListener(null);
        view7f080038 = null;
        view7f080257.setOnClickListener(null);
        view7f080257 = null;
        view7f080255.setOnClickListener(null);
        view7f080255 = null;
        view7f080197.setOnClickListener(null);
        view7f080197 = null;
        view7f0802a7.setOnClickListener(null);
        view7f0802a7 = null;
        // The last of the eighteen pairs. After this line the binding holds no views and no
        // activity, and it cannot be reused.
        view7f080199.setOnClickListener(null);
        view7f080199 = null;

    }

}
