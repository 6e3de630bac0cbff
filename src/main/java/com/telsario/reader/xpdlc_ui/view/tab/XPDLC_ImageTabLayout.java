/*
 * Shows a sideways strip of cover images that follows a ViewPager2. setViewPager clears any
 * earlier covers and callback, then copies the image URLs and records the pager's current page. It
 * registers a page-change callback and builds one inflated item per cover. The item at the current
 * page gets the large image size and every other item the small one. All sizes come from the
 * screen width in init. While the pager scrolls, the callback passes the position to scrollToTab,
 * which moves defaultPosition one step toward the dragged page. setViewPager must run after the
 * pager has its adapter, or no callback is registered and position 0 is used.
 */
package com.telsario.reader.xpdlc_ui.view.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.sxu.shadowdrawable.ShadowDrawable;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyToast;
import com.telsario.reader.xpdlc_utils.XPDLC_ScreenSizeUtils;

import java.util.ArrayList;
import java.util.List;

public class XPDLC_ImageTabLayout extends HorizontalScrollView {

    private final Context context;

    private ViewPager2 viewPager;

    private LinearLayout linearLayout;

    private int productType;

    private List<String> imgCoverList;

    private List<ItemViewHolder> itemList;

    private ViewPager2.OnPageChangeCallback pageChangeCallback;

    /**
     * Ratio of the small cover size to the large one; it is used for both width and height, so
     * both sizes keep a 3:4 shape.
     */
    private final float scalingRatio=0.67f;
    private float defaultMaxWidth;
    private float defaultMaxHeight;
    private float defaultMinWidth;
    private float defaultMinHeight;
    private float imgMaxWidth;
    private float imgMaxHeight;
    private float imgMinWidth;
    private float imgMinHeight;

    private float differWidth;
    /**
     * Index into itemList of the item currently treated as the selected one; setViewPager resets
     * it and scrollToTab shifts it.
     */
    private int defaultPosition=0;

    private float defaultSpace;

    /**
     * Last ViewPager2 scroll state received by the callback.
     */
    private int scrollState;


    public XPDLC_ImageTabLayout(Context context) {
        this(context,null);
    }

    public XPDLC_ImageTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public XPDLC_ImageTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);

        this.context=context;
        // init reads the screen width through context, so the field must be assigned before this
        // call.
        init();
    }

    private void init(){
        imgCoverList=new ArrayList<>();
        itemList = new ArrayList<>();
        int screenWidth = XPDLC_ScreenSizeUtils.getInstance(context).getScreenWidth();
        // screenWidth and 18 are both ints, so this is integer division before the float store: a
        // 1080 px screen gives 60, a 1000 px screen gives 55, not 55.5.
        defaultSpace=screenWidth/18;
        // With a space of 60 the large cover is 600 x 800. The small cover is 600 x 0.67 = 402
        // wide and 536 high, so differWidth is 198.
        imgMaxWidth=defaultSpace*10;
        imgMaxHeight=imgMaxWidth*4.0f/3.0f;
        imgMinWidth=imgMaxWidth*scalingRatio;
        imgMinHeight=4.0f*imgMinWidth/3.0f;
        defaultMaxWidth= imgMaxWidth + defaultSpace *2;
        defaultMaxHeight=imgMaxHeight;
        defaultMinWidth=imgMinWidth+defaultSpace*2;
        defaultMinHeight=imgMinHeight;
        differWidth=imgMaxWidth-imgMinWidth;

        linearLayout=new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The MATCH_PARENT / WRAP_CONTENT values are overwritten just below, so the row is a
        // square as wide as the screen.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = screenWidth;
        layoutParams.height = screenWidth;
        linearLayout.setLayoutParams(layoutParams);
        addView(linearLayout);

    }

    public void setViewPager(int productType, List<String> imgCoverList, ViewPager2 viewPager){
        this.productType=productType;
        // Rebuilding from scratch keeps the child views, itemList and imgCoverList index-aligned
        // when this is called again with a new list.
        if(linearLayout!=null&&linearLayout.getChildCount()>0){
            linearLayout.removeAllViews();
        }
        itemList.clear();
        if(!this.imgCoverList.isEmpty()){
            this.imgCoverList.clear();
        }
        this.imgCoverList.addAll(imgCoverList);
        // Removes the callback from the previous pager so that pager no longer drives this strip
        // after the switch.
        if(this.viewPager!=null && pageChangeCallback!=null){
            this.viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        this.viewPager=viewPager;
        defaultPosition=0;
        // Without an adapter no callback is registered and item 0 is drawn large.
        if(this.viewPager!=null && this.viewPager.getAdapter()!=null){
            defaultPosition=this.viewPager.getCurrentItem();
            this.viewPager.registerOnPageChangeCallback(pageChangeCallback=new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    if (linearLayout != null && linearLayout.getChildCount() > 0) {
                        scrollToTab(position, positionOffset, positionOffsetPixels);
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    XPDLC_MyToast.Log("scrollToTab-onPageSelected--", position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    super.onPageScrollStateChanged(state);
                    XPDLC_MyToast.Log("scrollToTab-StateChanged--", state);

                    // The state is stored here.
                    scrollState=state;
                }
            });

        }
        populateLinearLayout();
    }

    /**
     * Adds one item per URL, in list order, so item i matches pager page i. An empty list leaves
     * the row empty.
     */
    private void populateLinearLayout(){
        if(imgCoverList!=null&&!imgCoverList.isEmpty()){
            for(int i = 0, size = imgCoverList.size(); i< size; i++){
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity= Gravity.CENTER_VERTICAL;
                View itemView = View.inflate(context, R.layout.item_image_tab_layout_xpdlc, null);
                itemView.setLayoutParams(layoutParams);
                ItemViewHolder holder = new ItemViewHolder(itemView);

                // The container's params are read and set back unchanged.
                ViewGroup.LayoutParams frameLayoutParams = holder.containerFrameLayout.getLayoutParams();
                holder.containerFrameLayout.setLayoutParams(frameLayoutParams);

                ViewGroup.LayoutParams imgParams =  holder.coverImg.getLayoutParams();
                if(i==defaultPosition){
                    imgParams.width=(int) imgMaxWidth;
                    imgParams.height=(int) imgMaxHeight;
                }else{
                    imgParams.width=(int) imgMinWidth;
                    imgParams.height=(int) imgMinHeight;
                }
                holder.coverImg.setLayoutParams(imgParams);

                // Glide loads the URL into the ImageView in the background, so the view shows no
                // image until the load completes.
                Glide.with(context).load(imgCoverList.get(i)).into(holder.coverImg);

                // Gives the shadow frame a drop shadow: the color is black at 20% alpha and the
                // other values are 6 dp and 3 dp converted to pixels.
                ShadowDrawable.setShadowDrawable(holder.shadowFrameLayout, XPDLC_ImageUtil.dp2px(context,6), ContextCompat.getColor(context, R.color.black_alpha_20)
                        ,XPDLC_ImageUtil.dp2px(context,3),XPDLC_ImageUtil.dp2px(context,3),XPDLC_ImageUtil.dp2px(context,3));
                // The holder's index in itemList equals the child's index in linearLayout, which
                // scrollToTab relies on.
                itemList.add(holder);
                linearLayout.addView(itemView);
            }
        }

    }

    /**
     * Moves defaultPosition by at most one per call. ViewPager2 reports the left page of the pair
     * being shown. With defaultPosition 3, a position of 4 moves it to 4, and a position of 1
     * moves it to 2. A position of 2 or 3 leaves it at 3.
     */
    private void scrollToTab(int position, float positionOffset, int positionOffsetPixels){
        XPDLC_MyToast.Log("scrollToTab---",  position + "---" + positionOffset  + "---" + positionOffsetPixels);

        if (linearLayout != null && linearLayout.getChildCount() > 0) {
            if(itemList!=null&&!itemList.isEmpty()){
                ItemViewHolder defaultItem = itemList.get(defaultPosition);
                if(defaultItem==null){
                    return;
                }
                if(position<defaultPosition){
                    if(position == defaultPosition -2){
                        defaultPosition--;
                        ItemViewHolder defaultItemNext = itemList.get(defaultPosition);
                    }
                    ItemViewHolder item=itemList.get(position);

                }else if(position>=defaultPosition){
                    if(position>defaultPosition){
                        defaultPosition++;
                        ItemViewHolder defaultItemNext = itemList.get(defaultPosition);
                    }
                    ItemViewHolder item=itemList.get(position);

                }

            }

        }
    }

    /**
     * Looks up the container, shadow frame and cover image in one inflated item by id.
     */
    private static class ItemViewHolder{
        public FrameLayout containerFrameLayout;
        public FrameLayout shadowFrameLayout;
        public ImageView coverImg;

        public ItemViewHolder(View view){
            containerFrameLayout = view.findViewById(R.id.item_image_tab_container_layout);
            shadowFrameLayout=view.findViewById(R.id.item_image_tab_shadow_layout);
            coverImg = view.findViewById(R.id.item_image_tab_img
            );
        }
    }



}
