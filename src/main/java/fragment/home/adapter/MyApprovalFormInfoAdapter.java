/*
 * Shows certificate detail rows for one approval. The EMS number and approval URL given to the
 * constructor apply to every row, not to each item. A blank EMS number hides the logistics view
 * and a blank URL hides the download view. Tapping logistics starts LogisticsActivity with the EMS
 * number under the extra "emsNum". Tapping download hands the row position to the onClickInto
 * callback, which carries out the download. The model, previous number and certificate number
 * fields are shown with each semicolon turned into a line break.
 */
package fragment.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.quality_test.R;

import fragment.home.LogisticsActivity;
import fragment.home.bean.MyApprovalListInfoBean;

import java.util.ArrayList;

public class MyApprovalFormInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<MyApprovalListInfoBean.DataBean> list;
    /**
     * Shared by all rows. When either string is null or empty, TextUtils.isEmpty hides the
     * matching button on every row.
     */
    private String ems;
    private String approvalUrl;

    public MyApprovalFormInfoAdapter( String ems, String approvalUrl,Context context, ArrayList<MyApprovalListInfoBean.DataBean> list) {
        this.ems = ems;
        this.approvalUrl = approvalUrl;
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new NewHolder(LayoutInflater.from(context).inflate(R.layout.my_approval_form_info_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        NewHolder newHolder = (NewHolder) viewHolder;
        if (TextUtils.isEmpty(ems)){
            newHolder.logistics.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(approvalUrl)){
            newHolder.download.setVisibility(View.GONE);
        }
        String Model = list.get(position).getModel();
        // replaceAll takes a regex, but ";" has no special meaning in one, so every semicolon
        // becomes a newline and "A;B" shows on two lines. The model must be non-null.
        String replaceModel = Model.replaceAll(";", "\n");
        String Previouscertiorappnum = list.get(position).getPreviouscertiorappnum();
        String replacePreviouscertiorappnum = Previouscertiorappnum.replaceAll(";", "\n");
        // getCertiNum is cast to String, so the bean must hold a String or null here. Any other
        // type makes the cast throw.
        String CerNum = (String) list.get(position).getCertiNum();
        String replaceCerNum = CerNum.replaceAll(";", "\n");
        // The name and the English name are shown on two lines in one view.
        newHolder.textPrincipal.setText(list.get(position).getEntName() + "\n" + list.get(position).getEntNameEn());
        newHolder.textChinese.setText(list.get(position).getProductName());
        newHolder.textEnglish.setText(list.get(position).getProductNameEn());
        newHolder.textModel.setText(replaceModel);
        newHolder.textBefore.setText(replacePreviouscertiorappnum);
        newHolder.textRear.setText(replaceCerNum);

        newHolder.logistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity is started from the adapter's context, and the EMS number under
                // "emsNum" is the only data passed to it.
                Intent intent = new Intent(context, LogisticsActivity.class);
                intent.putExtra("emsNum",ems);
                context.startActivity(intent);
            }
        });
        newHolder.download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap does nothing when no callback has been set.
                if (onClickInto != null) {
                    onClickInto.click(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private MyApprovalFormInfoAdapter.onClickInto onClickInto;

    /**
     * Only one callback is kept, and each call replaces the one before.
     */
    public void setOnClickInto(MyApprovalFormInfoAdapter.onClickInto onClickInto) {
        this.onClickInto = onClickInto;
    }

    /**
     * Receives the row position of a tapped download view. Acting on approvalUrl is left to the
     * implementer.
     */
    public interface onClickInto {
        void click(int position);
    }

    class NewHolder extends RecyclerView.ViewHolder {

        private final TextView logistics;
        private final TextView download;
        private final TextView textPrincipal;
        private final TextView textChinese;
        private final TextView textEnglish;
        private final TextView textModel;
        private final TextView textBefore;
        private final TextView textRear;
        private final RecyclerView recyclerView;

        public NewHolder(@NonNull View itemView) {
            super(itemView);
            logistics = itemView.findViewById(R.id.logistics);
            download = itemView.findViewById(R.id.download);
            textPrincipal = itemView.findViewById(R.id.text_principal);
            textChinese = itemView.findViewById(R.id.text_chinese);
            textEnglish = itemView.findViewById(R.id.text_english);
            textModel = itemView.findViewById(R.id.text_model);
            textBefore = itemView.findViewById(R.id.text_before);
            textRear = itemView.findViewById(R.id.text_rear);
            recyclerView = itemView.findViewById(R.id.recyclerView);
        }
    }
}
