/*
 * Lists chapter-purchase options in a RecyclerView, with one of two row layouts per item. An item
 * with no actual_cost gets a manual counter: minus and plus buttons around an EditText whose value
 * is written back to item.etNum. Any other item shows a fixed line of label and discount. The row
 * at oldPosition, a field of the base adapter, is drawn as selected. Counter edits and taps on the
 * field are reported to the click listener passed in, with 0 as the first argument and the row
 * position.
 */
package com.telsario.reader.xpdlc_ui.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseRecAdapter;
import com.telsario.reader.xpdlc_base.XPDLC_BaseRecViewHolder;
import com.telsario.reader.xpdlc_model.XPDLC_PurchaseItem;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyShape;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_SoftInputUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_TextStyleUtils;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCOnItemClickListener;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;

import java.util.List;

public class XPDLC_NewChatperPurchaseAdapter extends XPDLC_BaseRecAdapter<XPDLC_PurchaseItem, XPDLC_NewChatperPurchaseAdapter.ViewHolder> {

    public XPDLC_NewChatperPurchaseAdapter(FragmentActivity activity, List<XPDLC_PurchaseItem> list, XPDLC_SCOnItemClickListener<XPDLC_PurchaseItem> XPDLC_SCOnItemClickListenerItemClick) {
        super(list, activity, XPDLC_SCOnItemClickListenerItemClick);
    }

    @Override
    public ViewHolder onCreateHolder() {
        View view = getViewByRes(R.layout.item_new_chapter_purchase_xpdlc, true);
        return new ViewHolder(view);
    }

    @Override
    public void onHolder(final ViewHolder holder, final XPDLC_PurchaseItem item, final int position) {
        // The selected row gets a main-colour stroke and a light main-colour fill. Every other row
        // gets a grey stroke and a grey fill, so a reused view never keeps an old highlight.
        if (oldPosition == position) {
            holder.itemConstraintNewChapterPurchase.setBackground(XPDLC_MyShape.setMyshapeStroke(activity, 4, 1, ContextCompat.getColor(activity, R.color.main_color), ContextCompat.getColor(activity, R.color.main_color_f0e5)));
        } else {
            holder.itemConstraintNewChapterPurchase.setBackground(XPDLC_MyShape.setMyshapeStroke(activity, 4, 1, ContextCompat.getColor(activity, R.color.gray_e5), ContextCompat.getColor(activity, R.color.gray_fc)));
        }


        // A null actual_cost is what picks the manual-count layout. Any non-null value takes the
        // fixed-price branch.
        if (item.actual_cost == null) {
            String item_down_name = XPDLC_LanguageUtil.getString(activity, R.string.BookInfoActivity_down_title_chapter);
            // Truncate long labels to four characters
            String name;
            // For example, a six-character label keeps its first four characters and gains a dot,
            // giving five characters. A label of four characters or fewer is shown unchanged.
            if (item_down_name.length() > 4) {
                name = item_down_name.substring(0, 4) + ".";
            } else {
                name = item_down_name;
            }
            holder.itemTvChapterTagNewChapterPurchase.setText(name);
            holder.itemConstraintNewChapterPurchase.setPadding(0, 0, 0, 0);
            // This keeps the holder from being reused for another position. The click listeners
            // and the TextWatcher added below stay tied to this item.
            holder.setIsRecyclable(false);

            // The field starts from the item's stored count. Setting the text here happens before
            // the watcher below is added, so this step does not notify the listener.
            holder.itemEtManualnumNewChapterPurchase.setText(String.valueOf(item.etNum));
            holder.itemMinusNewChapterPurchase.setBackground(XPDLC_MyShape.setMyShapeRadiusWithBg(activity, 4, 0, 0, 4, ContextCompat.getColor(activity, R.color.white_f5)));
            holder.itemAddNewChapterPurchase.setBackground(XPDLC_MyShape.setMyShapeRadiusWithBg(activity, 0, 4, 4, 0, ContextCompat.getColor(activity, R.color.white_f5)));
            holder.itemConstraintManualNewChapterPurchase.setVisibility(View.VISIBLE);
            holder.itemTvNumNewChapterPurchase.setVisibility(View.GONE);

            holder.itemAddNewChapterPurchase.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String etString = holder.itemEtManualnumNewChapterPurchase.getText().toString();
                    // 99999 is an upper cap, and plus does nothing once the text equals it. Only
                    // this exact text is checked.
                    if (etString.equals("99999")) {
                        return;
                    }
                    // Empty text counts as 0, so a single tap on an empty field gives 1.
                    if (etString.equals("")) {
                        etString = "0";
                    }
                    // setText runs the TextWatcher at once, and that updates item.etNum and
                    // notifies the listener. For example, "3" becomes "4" and etNum becomes 4.
                    holder.itemEtManualnumNewChapterPurchase.setText(String.valueOf(Integer.parseInt(etString) + 1));
                    // Because the watcher has already run, etNum holds the new value here. Going
                    // from "1" to "2" makes it 2, and the minus bar turns black.
                    if (item.etNum > 1) {
                        holder.itemViewMinueNewChapterPurchase.setBackgroundColor(ContextCompat.getColor(activity, R.color.black));
                    }

                }
            });
            holder.itemMinusNewChapterPurchase.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String etString = holder.itemEtManualnumNewChapterPurchase.getText().toString();
                    // Minus ignores empty text and values of 1 or less. This means the button
                    // alone never takes the count below 1.
                    if (etString.equals("") || Integer.parseInt(etString) <= 1) {
                        return;
                    }
                    holder.itemEtManualnumNewChapterPurchase.setText(String.valueOf(Integer.parseInt(etString) - 1));
                    // When the count reaches 1, as in "2" to "1", the minus bar goes back to grey,
                    // matching the lower limit above.
                    if (Integer.parseInt(etString) - 1 == 1) {
                        holder.itemViewMinueNewChapterPurchase.setBackgroundColor(ContextCompat.getColor(activity, R.color.gray_6c));
                    }
                }
            });

            holder.itemEtManualnumNewChapterPurchase.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the field opens the keyboard and also reports the item, with its
                    // current etNum, to the listener.
                    XPDLC_SoftInputUtil.showSoftInputFrom(holder.itemEtManualnumNewChapterPurchase);
                    BasescOnItemClickListener.OnItemClickListener(0, position, item);
                }
            });


            holder.itemEtManualnumNewChapterPurchase.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Text that does not start with '0' is parsed into etNum. Text starting with
                    // '0', such as "05", is replaced by "1". That replacement runs this watcher
                    // again, which then stores 1. Empty text leaves etNum as it was.
                    if (!s.toString().equals("") && s.toString().charAt(0) != '0') {
                        item.etNum = Integer.parseInt(s.toString());
                    } else if (!s.toString().equals("") && s.toString().charAt(0) == '0') {
                        holder.itemEtManualnumNewChapterPurchase.setText("1");
                        item.etNum = Integer.parseInt("1");
                    }
                    // The listener is called on every change, including empty text and the nested
                    // call caused by the "1" replacement.
                    BasescOnItemClickListener.OnItemClickListener(0, position, item);
                }
            });
        } else {
            holder.itemConstraintManualNewChapterPurchase.setVisibility(View.GONE);
            holder.itemTvNumNewChapterPurchase.setVisibility(View.VISIBLE);
            // The label and discount are joined by a space. The colour span runs from the end of
            // the label to the end of the string, so both the space and the discount take the main
            // colour. For example, label "10" with discount "off" is spanned from 2 to 6.
            String pricetext = item.getLabel() + " " + item.getDiscount();
            XPDLC_TextStyleUtils XPDLC_TextStyleUtils = new XPDLC_TextStyleUtils(activity, pricetext, holder.itemTvNumNewChapterPurchase);
            XPDLC_TextStyleUtils.setColorSpan(ContextCompat.getColor(activity, R.color.main_color), item.getLabel().length(), pricetext.length(), 0).setSpanner();

            // Fixed-price rows get 10dp of horizontal padding, converted to pixels. Manual rows
            // reset their padding to 0 above.
            int dp = XPDLC_ImageUtil.dp2px(activity, 10);
            holder.itemConstraintNewChapterPurchase.setPadding(dp, 0, dp, 0);
        }
    }


    /**
     * These fields are filled by the generated ButterKnife binding from the inflated row. unbind
     * sets them back to null.
     */
    public class ViewHolder extends XPDLC_BaseRecViewHolder {


        @BindView(R.id.item_tv_num_new_chapter_purchase)
        TextView itemTvNumNewChapterPurchase;
        @BindView(R.id.item_et_manualnum_new_chapter_purchase)
        EditText itemEtManualnumNewChapterPurchase;
        @BindView(R.id.item_tv_chapter_tag_new_chapter_purchase)
        TextView itemTvChapterTagNewChapterPurchase;
        @BindView(R.id.item_add_new_chapter_purchase)
        ConstraintLayout itemAddNewChapterPurchase;
        @BindView(R.id.item_minus_new_chapter_purchase)
        FrameLayout itemMinusNewChapterPurchase;
        @BindView(R.id.item_constraint_manual_new_chapter_purchase)
        ConstraintLayout itemConstraintManualNewChapterPurchase;
        @BindView(R.id.item_constraint_new_chapter_purchase)
        ConstraintLayout itemConstraintNewChapterPurchase;
        @BindView(R.id.item_view_minus_new_chapter_purchase)
        View itemViewMinueNewChapterPurchase;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
