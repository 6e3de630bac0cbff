/*
 * Holds the reading page's status strip: a battery view and three text views bound as one list.
 * The list follows the BindViews order (time, name, schedule), so code that indexes textViews
 * depends on that order.
 */
package com.telsario.reader.xpdlc_ui.read.readviewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.view.XPDLC_BatteryView;

import java.util.List;

public class XPDLC_ViewHolderReadBattery {
    @BindView(R.id.book_battery)
    public XPDLC_BatteryView batteryView;
    @BindViews({R.id.book_battery_time, R.id.book_battery_name, R.id.book_battery_schedule})
    public List<TextView> textViews;
    public XPDLC_ViewHolderReadBattery(View itemView) {
        ButterKnife.bind(this, itemView);
    }
}
