/*
 * Renders each application record as a detailed card with its identifying fields, its first
 * product and first rejection reason, and its certificate numbers joined one per line. Which
 * sections show depends on the record's sort and state code. Each bind also builds a
 * ChangeProjectAdapter for the record's modification items in a nested RecyclerView. Tapping one
 * of those items opens a bottom PopupWindow with that item's title and its content before and
 * after the change, and the window behind stays dimmed until the popup is dismissed. When a record
 * has several modify types, tapping its change-type view reports the row position to the listener
 * given to setOnItemClickListener.
 */
package fragment.home.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.mymvp.base.util.log.LogUtil;
import com.example.quality_test.R;
import com.example.recyclerviewadapter.base.BaseRecyclerAdapter;

import fragment.home.bean.MoreApplicationsBean;

import java.util.ArrayList;
import java.util.List;

import util.WindowUtils;

public class MoreApplicationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<MoreApplicationsBean.DataBean> list;
    private String substring;
    public MoreApplicationsAdapter(Context context, ArrayList<MoreApplicationsBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Every row uses the same layout and holder type, which is what lets onBindViewHolder cast
        // any holder to newHolder.
        return new newHolder(LayoutInflater.from(context).inflate(R.layout.more_applications_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        try {
            // This cast relies on onCreateViewHolder returning nothing but newHolder.
            newHolder recyclerViewHolder = (newHolder) viewHolder;
            recyclerViewHolder.moreAppNumber.setText(list.get(position).getAppNumber());
            recyclerViewHolder.moreCurrentState.setText(list.get(position).getCurrentState());
            recyclerViewHolder.moreAppTime.setText(list.get(position).getAppTime());
            // Shows the type followed by its sort in 【】 brackets: type A with sort B gives "A【B】".
            // A null sort is printed as the text "null" by string concatenation.
            recyclerViewHolder.moreCertiType.setText(list.get(position).getCertiType()+"【"+list.get(position).getCertiSort()+"】");
            recyclerViewHolder.moreProductSortCode.setText(list.get(position).getProductSortCode());
            recyclerViewHolder.moreAppSort.setText(list.get(position).getAppSort());
            // Commas in the single certificate number string become line breaks, so "X1,X2" shows
            // on two lines. A null number clears the view instead of throwing.
            recyclerViewHolder.moreCertiNum.setText(list.get(position).getCertiNum() != null ? list.get(position).getCertiNum().replace(",", "\n") : null);
            recyclerViewHolder.moreFactoryType.setText(list.get(position).getFactoryType());
            recyclerViewHolder.moreCertiLanguage.setText(list.get(position).getCertiLanguage());
            recyclerViewHolder.moreApplicantName.setText(list.get(position).getApplicantName());
            recyclerViewHolder.moreFactoryName.setText(list.get(position).getFactoryName());
            recyclerViewHolder.moreManufacturerName.setText(list.get(position).getManufacturerName());
            recyclerViewHolder.moreFacNO.setText(list.get(position).getFacNO());
            // Only the first product is shown. When the list is null or empty, the product and
            // specification views are emptied.
            if (list.get(position).getAppProductList()!=null && !list.get(position).getAppProductList().isEmpty()) {
                recyclerViewHolder.moreProductName.setText(list.get(position).getAppProductList().get(0).getProductName());
                recyclerViewHolder.specification.setText(list.get(position).getAppProductList().get(0).getModel());//规格型号
                LogUtil.d(list.get(position).getAppProductList().get(0).getCertiSort());
            } else {
                recyclerViewHolder.moreProductName.setText(null);
                recyclerViewHolder.specification.setText(null);
            }
            // Only the first rejected reason is shown, and the reason views are emptied when there
            // is none.
            if (list.get(position).getRejectedReason()!=null && !list.get(position).getRejectedReason().isEmpty()) {
                recyclerViewHolder.moreReasonName.setText(list.get(position).getRejectedReason().get(0).getInnerUserName());
                recyclerViewHolder.moreReason.setText(list.get(position).getRejectedReason().get(0).getReason());
                recyclerViewHolder.moreReasonPhone.setText(list.get(position).getRejectedReason().get(0).getPhone());
                recyclerViewHolder.moreReasonTime.setText(list.get(position).getRejectedReason().get(0).getNonacceptsj());
            } else {
                recyclerViewHolder.moreReasonName.setText(null);
                recyclerViewHolder.moreReason.setText(null);
                recyclerViewHolder.moreReasonPhone.setText(null);
                recyclerViewHolder.moreReasonTime.setText(null);
            }
            // moreCertiNum splits one comma-joined string. moreCertiNums is built from the
            // separate entries of this certificate list.
            List<MoreApplicationsBean.DataBean.CertiListBean> certiList = list.get(position).getCertiList();
            StringBuilder stringBuilder = new StringBuilder();
            // Joins the certificate numbers with newlines and no trailing newline, e.g.
            // ["1","2","3"] gives "1\n2\n3". An empty or null list gives "".
            for (int i = 0; certiList != null && i < certiList.size(); i++) {
                stringBuilder.append(certiList.get(i).getCertiNum());
                if (i == certiList.size() - 1) {
                    stringBuilder.append("");
                } else {
                    stringBuilder.append("\n");
                }

            }
            // StringBuilder is a CharSequence, so it can be passed to setText without calling
            // toString.
            recyclerViewHolder.moreCertiNums.setText(stringBuilder);
            // Rows whose app sort equals 新申请 hide constraintLayout8 and all others show it.
            if ("新申请".equals(list.get(position).getAppSort())) {
                recyclerViewHolder.constraintLayout8.setVisibility(View.GONE);
            } else {
                recyclerViewHolder.constraintLayout8.setVisibility(View.VISIBLE);
            }
            // constraintLayout7 shows only for the states 132002 and 132003.
            if ("132002".equals(list.get(position).getCurrentStateCode())||"132003".equals(list.get(position).getCurrentStateCode())){
                recyclerViewHolder.constraintLayout7.setVisibility(View.VISIBLE);
            } else {
                recyclerViewHolder.constraintLayout7.setVisibility(View.GONE);
            }
            List<String> modifyTypeList = list.get(position).getModifyTypeList();
            // A null or empty list hides changeTypeText and imgInto. A single type is shown inline.
            // Several types show the arrow and hand the row position to onItemClickListener.
            if (modifyTypeList==null||modifyTypeList.isEmpty()){
                recyclerViewHolder.changeTypeText.setVisibility(View.GONE);
                recyclerViewHolder.imgInto.setVisibility(View.GONE);
                // Clearing the listener matters for recycled holders, which may still carry the
                // click handler from an earlier record that had several types.
                recyclerViewHolder.changeType.setOnClickListener(null);
            }else if (modifyTypeList.size()==1){
                recyclerViewHolder.changeTypeText.setVisibility(View.VISIBLE);
                recyclerViewHolder.changeTypeText.setText(modifyTypeList.get(0));
                recyclerViewHolder.imgInto.setVisibility(View.GONE);
                recyclerViewHolder.changeType.setOnClickListener(null);
            }else {
                recyclerViewHolder.changeTypeText.setVisibility(View.GONE);
                recyclerViewHolder.imgInto.setVisibility(View.VISIBLE);
                // The anonymous listener captures this bind's final position. Rebinding the holder
                // replaces the listener, so the captured position stays current.
                recyclerViewHolder.changeType.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The field is read when the click happens, so a listener set after
                        // binding still receives the click.
                        if (onItemClickListener!=null){
                            onItemClickListener.onItemClick(position);
                        }
                    }
                });

            }
            // Declared final so the anonymous item-click listener below can capture it and pass it
            // to the popup.
            final List<MoreApplicationsBean.DataBean.ModifyItemListBean> modifyItemList = list.get(position).getModifyItemList();
            // A new nested adapter and LinearLayoutManager are created on each bind. They replace
            // whatever the recycled holder's inner RecyclerView showed before.
            ChangeProjectAdapter changeProjectAdapter = new ChangeProjectAdapter(modifyItemList);
            changeProjectAdapter.addLayout(R.layout.chang_project_adpater,0);
            recyclerViewHolder.recycler.setLayoutManager(new LinearLayoutManager(context));
            recyclerViewHolder.recycler.setAdapter(changeProjectAdapter);
            changeProjectAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<MoreApplicationsBean.DataBean.ModifyItemListBean>() {
                @Override
                public void onItemClick(BaseRecyclerAdapter<MoreApplicationsBean.DataBean.ModifyItemListBean> adapter, View view, int position) {
                    // This position is the inner adapter's and shadows the outer row position. It
                    // indexes modifyItemList, not the outer list.
                    showLongPopupWindows(modifyItemList,position);
                }
            });
        } catch (Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        // The constructor's list must be non-null, because its size is read directly.
        return list.size();
    }
    /**
     * Inflates a new popup on each call and fills it from datas at position, so position must be a
     * valid index into datas. The window is dimmed to 0.5 alpha while the popup shows. The dismiss
     * listener sets it back to 1, which covers every way the popup closes, including the outText
     * tap.
     */
    public void showLongPopupWindows(List<MoreApplicationsBean.DataBean.ModifyItemListBean> datas, final int position) {
        // With a null root, the layout's own root params are ignored, and the PopupWindow size of
        // full width by content height applies.
        View popView = LayoutInflater.from(context).inflate(R.layout.more_pop_project_type, null);
        final PopupWindow popWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowUtils.setBackgroundAlpha(context, 1f);
            }
        });
        // A non-null background together with setFocusable(true) lets a touch outside the popup or
        // the back key dismiss it, which then runs the alpha reset.
        popWindow.setBackgroundDrawable(new ColorDrawable());
        popWindow.setTouchable(true);
        popWindow.setFocusable(true);
        WindowUtils.setBackgroundAlpha(context, 0.5f);
        // The popup is shown before its text views are filled. Those views belong to the displayed
        // popView, so setting text afterwards still updates what is on screen.
        popWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0);
        TextView changeProject = popView.findViewById(R.id.change_project);
        changeProject.setText(datas.get(position).getTitle());
        TextView typeText = popView.findViewById(R.id.typetext);//变更内容
        typeText.setText(datas.get(position).getModiItem());
        TextView typeTextBefore = popView.findViewById(R.id.typeTextBefore);//变更前
        typeTextBefore.setText(datas.get(position).getNeirBeforeModi());
        TextView typeTextLater = popView.findViewById(R.id.typeTextLater);//变更后
        typeTextLater.setText(datas.get(position).getNeirAfterModi());
        LogUtil.d(datas.get(position).getNeirAfterModi()+"=====");
        View outText = popView.findViewById(R.id.outText);
        outText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dismiss();
            }
        });
    }
    //切换类型
    private OnItemClickListener onItemClickListener;
    /**
     * Only one listener is kept: each call replaces the previous one, and passing null turns off
     * the multi-type click.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;

    }
    /**
     * Receives the outer row position of a record whose modify type list has two or more entries.
     */
    public interface OnItemClickListener{
        void onItemClick( int position);

    }
    /**
     * Inner holder that looks up every card view once per inflated row. The bind code then only
     * sets text and visibility.
     */
    class newHolder extends RecyclerView.ViewHolder {
        private final TextView moreAppNumber;
        private final TextView moreCurrentState;
        private final TextView moreAppTime;
        private final TextView moreCertiType;
        private final TextView moreProductSortCode;
        private final TextView moreAppSort;
        private final TextView moreCertiNum;
        private final TextView moreFactoryType;
        private final TextView moreCertiLanguage;
        private final TextView moreApplicantName;
        private final TextView moreFactoryName;
        private final TextView moreManufacturerName;
        private final TextView moreFacNO;
        private final TextView moreCertiNums;
        private final TextView moreProductName;
        private final TextView specification;
        private final TextView moreReasonName;
        private final TextView moreReason;
        private final TextView moreReasonPhone;
        private final TextView moreReasonTime;
        private final ConstraintLayout constraintLayout8;
        private final ConstraintLayout constraintLayout7;
        private final TextView changeType;
        private final TextView changeTypeText;
        private final ImageView imgInto;
        private final RecyclerView recycler;

        public newHolder(View itemView) {
            super(itemView);
            moreAppNumber = itemView.findViewById(R.id.more_appNumber);
            moreCurrentState = itemView.findViewById(R.id.more_currentState);
            moreAppTime = itemView.findViewById(R.id.more_appTime);
            moreCertiType = itemView.findViewById(R.id.more_certiType);
            moreProductSortCode = itemView.findViewById(R.id.more_productSortCode);
            moreAppSort = itemView.findViewById(R.id.more_appSort);
            moreCertiNum = itemView.findViewById(R.id.more_certiNum);
            moreFactoryType = itemView.findViewById(R.id.more_factoryType);
            moreCertiLanguage = itemView.findViewById(R.id.more_certiLanguage);
            moreApplicantName = itemView.findViewById(R.id.more_applicantName);
            moreFactoryName = itemView.findViewById(R.id.more_factoryName);
            moreManufacturerName = itemView.findViewById(R.id.more_manufacturerName);
            moreFacNO = itemView.findViewById(R.id.more_facNO);
            moreCertiNums = itemView.findViewById(R.id.more_certiNums);
            moreProductName = itemView.findViewById(R.id.more_productName);
            specification = itemView.findViewById(R.id.specification);
            moreReasonName = itemView.findViewById(R.id.more_reason_name);
            moreReason = itemView.findViewById(R.id.more_reason);
            moreReasonPhone = itemView.findViewById(R.id.more_reason_phone);
            moreReasonTime = itemView.findViewById(R.id.more_reason_time);
            constraintLayout8 = itemView.findViewById(R.id.constraintLayout8);
            constraintLayout7 = itemView.findViewById(R.id.constraintLayout7);
            changeType = itemView.findViewById(R.id.changeType);
            changeTypeText = itemView.findViewById(R.id.changeTypeText);
            imgInto = itemView.findViewById(R.id.imgInto);
            recycler = itemView.findViewById(R.id.recycler);
        }
    }
}
