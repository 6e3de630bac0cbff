/*
 * Fills the battery holder with the battery view found by id and with textViews, a list of three
 * required text views in time, name, schedule order. Unbind nulls both and throws if it is called
 * twice.
 */
package com.telsario.reader.xpdlc_ui.read.readviewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.view.XPDLC_BatteryView;

public class XPDLC_ViewHolderReadBattery_ViewBinding implements Unbinder {
  private XPDLC_ViewHolderReadBattery target;

  public XPDLC_ViewHolderReadBattery_ViewBinding(XPDLC_ViewHolderReadBattery target, View source) {
    this.target = target;

    target.batteryView = Utils.findRequiredViewAsType(source, R.id.book_battery, "field 'batteryView'", XPDLC_BatteryView.class);
    // listFilteringNull drops null entries, but each lookup here throws rather than return null.
    // The list therefore has three items: index 0 is time, 1 is name and 2 is schedule.
    target.textViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.book_battery_time, "field 'textViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.book_battery_name, "field 'textViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.book_battery_schedule, "field 'textViews'", TextView.class));
  }

  @Override
  public void unbind() {
    XPDLC_ViewHolderReadBattery target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.batteryView = null;
    target.textViews = null;
  }
}
