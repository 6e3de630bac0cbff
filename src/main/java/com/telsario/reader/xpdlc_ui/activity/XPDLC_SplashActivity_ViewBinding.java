/*
 * Connects the splash screen's layout views to fields on the activity and sends taps on the logo
 * and on the sex-next text to the activity's onClick. The constructor finds each required view
 * under the source view, casts it and assigns it to the target. It keeps the two clickable views
 * so that unbind can detach their listeners. unbind clears the target reference before it nulls
 * the fields, so a second call throws instead of running twice.
 */
package com.telsario.reader.xpdlc_ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsario.reader.R;

public class XPDLC_SplashActivity_ViewBinding implements Unbinder {
  private XPDLC_SplashActivity target;

  private View ivLogoView;

  private View sexNextView;

  public XPDLC_SplashActivity_ViewBinding(XPDLC_SplashActivity target) {
    // With only the activity given, the window's decor view is the root for every id lookup, so
    // the ids must be in the activity's own content.
    this(target, target.getWindow().getDecorView());
  }

  public XPDLC_SplashActivity_ViewBinding(final XPDLC_SplashActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the exception that ButterKnife throws when the id is
    // missing or the view has the wrong type.
    target.adSplashLayout = Utils.findRequiredViewAsType(source, R.id.activity_splash_layout, "field 'adSplashLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.ivLogo, "field 'ivLogo' and method 'onClick'");
    target.ivLogo = Utils.castView(view, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    // The raw view is kept apart from the typed field so unbind can still reach it to remove the
    // listener after the target's fields are nulled.
    ivLogoView = view;
    // The debouncing listener collapses rapid repeat taps, so the activity's onClick is not run
    // several times for one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_home_viewpager_sex_next, "field 'activity_home_viewpager_sex_next' and method 'onClick'");
    target.activity_home_viewpager_sex_next = Utils.castView(view, R.id.activity_home_viewpager_sex_next, "field 'activity_home_viewpager_sex_next'", TextView.class);
    sexNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    XPDLC_SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before any other step, so a repeated unbind fails at the null check
    // above.
    this.target = null;

    target.adSplashLayout = null;
    target.ivLogo = null;
    target.activity_home_viewpager_sex_next = null;

    ivLogoView.setOnClickListener(null);
    ivLogoView = null;
    sexNextView.setOnClickListener(null);
    sexNextView = null;
  }
}
