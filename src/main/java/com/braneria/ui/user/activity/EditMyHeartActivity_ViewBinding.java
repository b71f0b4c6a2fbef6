/*
 * Binds the views of an edit-profile layout to fields of EditMyHeartActivity with ButterKnife
 * helpers, and sends clicks on eighteen of them to the activity's single onViewClicked method. The
 * two-argument constructor does all the work: it looks up each required view under a root, casts
 * it, assigns it to the activity, and attaches a listener. The one-argument constructor only
 * supplies the window's decor view as that root. Each clickable view is also kept in a private
 * field so that unbind can detach its listener after the activity's fields are cleared. unbind
 * works once per binding; a second call throws IllegalStateException.
 */
package com.braneria.ui.user.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faceunity.R;

/**
 * Implementing Unbinder lets the activity keep this object as a plain Unbinder and release every
 * view reference and click listener with one unbind call.
 */
public class EditMyHeartActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value is how unbind tells that bindings
     * were already released.
     */
    private EditMyHeartActivity activity;
    /**
     * These View fields hold the same objects that got click listeners. They are kept apart from
     * the activity's fields because unbind nulls those first but still needs the views to remove
     * their listeners.
     */
    private View ivBackView;
    private View tvSaveView;
    private View tvAgeView;
    private View tvHeightView;
    private View tvWeightView;
    private View tvMonthlyProfileView;
    private View tvMaritalStatusView;
    private View tvHasChildrenView;
    private View tvHasHouseView;
    private View tvHasCarView;
    private View tvEducationBackgroundView;
    private View tvWorkCityView;
    private View tvHouseRegisterView;
    private View tvSisterBrotherView;
    private View tvDifferentPlaceView;
    private View tvBeforeMarriageCohabitationView;
    private View tvParentsCohabitationView;
    private View etMoreView;

    @UiThread
    public EditMyHeartActivity_ViewBinding(EditMyHeartActivity activity) {
        // Searching from the decor view covers the whole window, toolbar included, so the content
        // view must already be set. A missing id makes findRequiredView throw.
        this(activity, activity.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        EditMyHeartActivity target = this.activity;
        // Guards against double release: the first call nulls activity, so any later call on the
        // same binding stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest of the teardown so that the binding no longer refers to the
        // activity whatever happens next.
        this.activity = null;
        // Nulling the activity's view fields drops its references to the layout, including toolbar
        // and viewLine, which have no listener to clear.
        target.ivBack = null;
        target.tvSave = null;
        target.toolbar = null;
        target.viewLine = null;
        target.tvAge = null;
        target.tvHeight = null;
        target.tvWeight = null;
        target.tvMonthlyProfile = null;
        target.tvMaritalStatus = null;
        target.tvHasChildren = null;
        target.tvHasHouse = null;
        target.tvHasCar = null;
        target.tvEducationBackground = null;
        target.tvWorkCity = null;
        target.tvHouseRegister = null;
        target.tvSisterBrother = null;
        target.tvDifferentPlace = null;
        target.tvBeforeMarriageCohabitation = null;
        target.tvParentsCohabitation = null;
        target.etMore = null;
        // Each listener is an anonymous class that captures the activity, so a view that outlives
        // the screen would keep the activity reachable until its listener is set to null.
        View view = this.ivBackView;
        // No null check is needed here. findRequiredView throws rather than return null, so every
        // stored view is non-null for a binding whose constructor completed.
        view.setOnClickListener(null);
        this.ivBackView = null;
        view = this.tvSaveView;
        view.setOnClickListener(null);
        this.tvSaveView = null;
        view = this.tvAgeView;
        view.setOnClickListener(null);
        this.tvAgeView = null;
        view = this.tvHeightView;
        view.setOnClickListener(null);
        this.tvHeightView = null;
        view = this.tvWeightView;
        view.setOnClickListener(null);
        this.tvWeightView = null;
        view = this.tvMonthlyProfileView;
        view.setOnClickListener(null);
        this.tvMonthlyProfileView = null;
        view = this.tvMaritalStatusView;
        view.setOnClickListener(null);
        this.tvMaritalStatusView = null;
        view = this.tvHasChildrenView;
        view.setOnClickListener(null);
        this.tvHasChildrenView = null;
        view = this.tvHasHouseView;
        view.setOnClickListener(null);
        this.tvHasHouseView = null;
        view = this.tvHasCarView;
        view.setOnClickListener(null);
        this.tvHasCarView = null;
        view = this.tvEducationBackgroundView;
        view.setOnClickListener(null);
        this.tvEducationBackgroundView = null;
        view = this.tvWorkCityView;
        view.setOnClickListener(null);
        this.tvWorkCityView = null;
        view = this.tvHouseRegisterView;
        view.setOnClickListener(null);
        this.tvHouseRegisterView = null;
        view = this.tvSisterBrotherView;
        view.setOnClickListener(null);
        this.tvSisterBrotherView = null;
        view = this.tvDifferentPlaceView;
        view.setOnClickListener(null);
        this.tvDifferentPlaceView = null;
        view = this.tvBeforeMarriageCohabitationView;
        view.setOnClickListener(null);
        this.tvBeforeMarriageCohabitationView = null;
        view = this.tvParentsCohabitationView;
        view.setOnClickListener(null);
        this.tvParentsCohabitationView = null;
        view = this.etMoreView;
        view.setOnClickListener(null);
        this.etMoreView = null;
    }

    /**
     * Same lookup, cast, assign and wire steps for every clickable view, in layout-independent
     * order. The source root is where each id is searched.
     */
    @UiThread
    public EditMyHeartActivity_ViewBinding(EditMyHeartActivity activity, View source) {
        // Stored first so that unbind can later reach the same target whose fields are filled
        // below.
        this.activity = activity;
        // The description string appears only in the exception message if the id is absent, naming
        // both the field and the click method that depend on it.
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        // castView checks the found view against AppCompatImageView and throws with the field name
        // if the type differs, so a layout change surfaces at bind time rather than as a later
        // ClassCastException.
        activity.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
        this.ivBackView = view;
        // ButterKnife's debouncing listener ignores further clicks until the current one has been
        // handled and the main thread has moved on. A quick double tap therefore calls
        // onViewClicked once, across all these listeners, not just per view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is passed through unchanged, so onViewClicked has to tell the
                // eighteen sources apart itself, by the view or its id.
                activity.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, com.braneria.R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        activity.tvSave = Utils.castView(view, com.braneria.R.id.tv_save
                , "field 'tvSave'", TextView.class);
        this.tvSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
        // The toolbar is found and cast in one call. It gets no listener, so it has no private
        // View field and unbind only nulls the activity's reference.
        activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar
                , "field 'toolbar'", Toolbar.class);
        // viewLine is kept as a plain View with no cast, so any view type under that id is
        // accepted.
        activity.viewLine = Utils.findRequiredView(source, com.braneria.R.id.view_line
                , "field 'viewLine'");
        // Every later block repeats the ivBack pattern with TextView as the expected type. Adding
        // a clickable field means adding the lookup here, a private View field, and matching lines
        // in unbind.
        view = Utils.findRequiredView(source, com.braneria.R.id.tv_age, "field 'tvAge' and method 'onViewClicked'");
        activity.tvAge = Utils.castView(view, com.braneria.R.id.tv_age
                , "field 'tvAge'", TextView.class);
        this.tvAgeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
        // Height and monthly income labels resolve their ids through a differently qualified R
        // class than their neighbours. The lookup otherwise behaves the same.
        view = Utils.findRequiredView(source, com.valdaren.braneria.R.id.tv_height, "field 'tvHeight' and method 'onViewClicked'");
        activity.tvHeight = Utils.castView(view, com.valdaren.braneria.R.id.tv_height
                , "field 'tvHeight'", TextView.class);
        this.tvHeightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, com.braneria.R.id.tv_weight, "field 'tvWeight' and method 'onViewClicked'");
        activity.tvWeight = Utils.castView(view, com.braneria.R.id.tv_weight
                , "field 'tvWeight'", TextView.class);
        this.tvWeightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, com.valdaren.braneria.R.id.tv_monthlyProfile, "field 'tvMonthlyProfile' and method 'onViewClicked'");
        activity.tvMonthlyProfile = Utils.castView(view, com.valdaren.braneria.R.id.tv_monthlyProfile
                , "field 'tvMonthlyProfile'", TextView.class);
        this.tvMonthlyProfileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
        // From here through tvParentsCohabitation, each label opens its own handling inside
        // onViewClicked, chosen there by the clicked view.
        view = Utils.findRequiredView(source, com.braneria.R.id.tv_marital_status, "field 'tvMaritalStatus' and method 'onViewClicked'");
        activity.tvMaritalStatus = Utils.castView(view, com.braneria.R.id.tv_marital_status
                , "field 'tvMaritalStatus'", TextView.class);
        this.tvMaritalStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, com.braneria.R.id.tv_has_children, "field 'tvHasChildren' and method 'onViewClicked'");
        activity.tvHasChildren = Utils.castView(view, com.braneria.R.id.tv_has_children
                , "field 'tvHasChildren'", TextView.class);
        this.tvHasChildrenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, com.braneria.R.id.tv_has_house, "field 'tvHasHouse' and method 'onViewClicked'");
        activity.tvHasHouse = Utils.castView(view, com.braneria.R.id.tv_has_house
                , "field 'tvHasHouse'", TextView.class);
        this.tvHasHouseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, com.braneria.R.id.tv_has_car, "field 'tvHasCar' and method 'onViewClicked'");
        activity.tvHasCar = Utils.castView(view, com.braneria.R.id.tv_has_car
                , "field 'tvHasCar'", TextView.class);
        this.tvHasCarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, com.braneria.R.id.tv_education_background, "field 'tvEducationBackground' and method 'onViewClicked'");
        activity.tvEducationBackground = Utils.castView(view, com.braneria.R.id.tv_education_background
                , "field 'tvEducationBackground'", TextView.class);
        this.tvEducationBackgroundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, com.braneria.R.id.tv_work_city, "field 'tvWorkCity' and method 'onViewClicked'");
        activity.tvWorkCity = Utils.castView(view, com.braneria.R.id.tv_work_city
                , "field 'tvWorkCity'", TextView.class);
        this.tvWorkCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, com.braneria.R.id.tv_house_register, "field 'tvHouseRegister' and method 'onViewClicked'");
        activity.tvHouseRegister = Utils.castView(view, com.braneria.R.id.tv_house_register
                , "field 'tvHouseRegister'", TextView.class);
        this.tvHouseRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, com.braneria.R.id.tv_sister_brother, "field 'tvSisterBrother' and method 'onViewClicked'");
        activity.tvSisterBrother = Utils.castView(view, com.braneria.R.id.tv_sister_brother
                , "field 'tvSisterBrother'", TextView.class);
        this.tvSisterBrotherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, com.braneria.R.id.tv_different_place, "field 'tvDifferentPlace' and method 'onViewClicked'");
        activity.tvDifferentPlace = Utils.castView(view, com.braneria.R.id.tv_different_place
                , "field 'tvDifferentPlace'", TextView.class);
        this.tvDifferentPlaceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, com.braneria.R.id.tv_before_marriage_cohabitation, "field 'tvBeforeMarriageCohabitation' and method 'onViewClicked'");
        activity.tvBeforeMarriageCohabitation = Utils.castView(view, com.braneria.R.id.tv_before_marriage_cohabitation
                , "field 'tvBeforeMarriageCohabitation'", TextView.class);
        this.tvBeforeMarriageCohabitationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, com.braneria.R.id.tv_parents_cohabitation, "field 'tvParentsCohabitation' and method 'onViewClicked'");
        activity.tvParentsCohabitation = Utils.castView(view, com.braneria.R.id.tv_parents_cohabitation
                , "field 'tvParentsCohabitation'", TextView.class);
        this.tvParentsCohabitationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
        // etMore is cast to AppCompatEditText, not TextView, yet it is wired the same way, so a
        // tap on the edit field also reaches onViewClicked.
        view = Utils.findRequiredView(source, com.braneria.R.id.et_more, "field 'etMore' and method 'onViewClicked'");
        activity.etMore = Utils.castView(view, com.braneria.R.id.et_more
                , "field 'etMore'", AppCompatEditText.class);
        // Kept like the others so unbind can clear this listener too; removing the listener lines
        // here would also require removing the etMoreView lines in unbind, which dereference the
        // field without a null check.
        this.etMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
    }
}
