/*
 * Shows a list of strings, one row each from problem_adapter. A tap on a row's text is reported as
 * that row's position through the onClickInto callback set by the caller.
 */
package fragment.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.quality_test.R;

import java.util.ArrayList;

public class EmsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<String> list;
    /**
     * Optional; while it is null, taps on a row do nothing.
     */
    private onClickInto onClickInto;


    public EmsListAdapter(ArrayList<String> list, Context context) {

        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.problem_adapter, parent, false);
        return new NewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        NewHolder viewHolder = (NewHolder) holder;
        viewHolder.emsTitle.setText(list.get(position));
        // A new listener is set on every bind, and it captures the position of that bind.
        viewHolder.emsTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickInto != null) {
                    onClickInto.click(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the list passed in, so that list must not be null.
        return list.size();
    }

    class NewHolder extends RecyclerView.ViewHolder {
        private final TextView emsTitle;

        public NewHolder(@NonNull View view) {
            super(view);
            // The text view has the id address_item in problem_adapter.
            emsTitle = view.findViewById(R.id.address_item);
        }
    }

    public interface onClickInto {
        void click(int position);
    }

    public void setOnClickInto(onClickInto onClickInto) {
        this.onClickInto = onClickInto;
    }
}
