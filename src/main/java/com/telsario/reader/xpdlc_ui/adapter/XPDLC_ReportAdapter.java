/*
 * Shows a list of report options, one text row per option, with each row's text set from the
 * option's reason. Row clicks go through the item click listener handed on to the base adapter,
 * and this class itself attaches no listeners.
 */
package com.telsario.reader.xpdlc_ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseRecAdapter;
import com.telsario.reader.xpdlc_base.XPDLC_BaseRecViewHolder;
import com.telsario.reader.xpdlc_model.XPDLC_ReportListBean;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCOnItemClickListener;

import java.util.List;

public class XPDLC_ReportAdapter extends XPDLC_BaseRecAdapter<XPDLC_ReportListBean.OptionsBean, XPDLC_ReportAdapter.ViewHolder> {

    public XPDLC_ReportAdapter(List<XPDLC_ReportListBean.OptionsBean> indexListBeans, Activity activity, XPDLC_SCOnItemClickListener onItemClickListener) {
        super(indexListBeans, activity, onItemClickListener);
    }

    @Override
    public void onHolder(ViewHolder holder, XPDLC_ReportListBean.OptionsBean bean, int position) {
        holder.itemReportTvContent.setText(bean.getReason());
    }

    @Override
    public ViewHolder onCreateHolder() {
        return new ViewHolder(getViewByRes(R.layout.item_report_xpdlc,true));
    }

    /**
     * Declared as an inner, non-static class, so each holder keeps a reference to its enclosing
     * adapter.
     */
    public class ViewHolder extends XPDLC_BaseRecViewHolder {

        @BindView(R.id.item_report_tv_content)
        TextView itemReportTvContent;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
