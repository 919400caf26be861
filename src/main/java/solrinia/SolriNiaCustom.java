/*
 * RecyclerView adapter that shows one checkbox card per SelectionBEAN and routes every checkbox
 * click to a single static listener. The list and the listener are static, so the activity reads
 * selections from SolriNiaCustom.arraylist rather than from an adapter instance. Each bound
 * checkbox carries its bean as its tag, which is how the listener finds the bean to update.
 */
package solrinia;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.cat.quantitativeaptitude.R;

import java.util.ArrayList;

import lettercase.CamelCase;

public class SolriNiaCustom extends RecyclerView.Adapter<SolriNiaCustom.DataObjectHolder> {
    private static String LOG_TAG = "SolriNiaCustom";
    /**
     * Static, so SolriNia's Next button reads the list of the most recently constructed
     * adapter. A new adapter replaces it.
     */
    public static ArrayList<SelectionBEAN> arraylist;
    /**
     * Static and shared by all holders. It is set in SolriNia.onResume and must be in
     * place before any checkbox is clicked.
     */
    private static MyClickListener myClickListener;


    public static class DataObjectHolder extends RecyclerView.ViewHolder

            implements View.OnClickListener {


        CheckBox checkBoxText;

        public DataObjectHolder(View itemView) {
            super(itemView);
            checkBoxText = (CheckBox) itemView.findViewById(R.id.solriNiaCheckBox);
            checkBoxText.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns NO_POSITION (-1) while a layout change is pending. The
            // position is passed on as is, and the view passed is the checkbox itself.
            myClickListener.onItemClick(getAdapterPosition(), v);
        }


    }


    public void setOnItemClickListener(
            MyClickListener myClickListener) {
        SolriNiaCustom.myClickListener = myClickListener;
    }

    public SolriNiaCustom(ArrayList<SelectionBEAN> myDataset) {
        arraylist = myDataset;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent,
                                               int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_view_chapter, parent, false);

        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {

        SelectionBEAN temp = arraylist.get(position);
        holder.checkBoxText.setText(CamelCase.toCamelCase(temp.getName()));
        // The checked state comes from the bean on every bind, so a recycled checkbox does not
        // keep the tick of the row it showed before.
        holder.checkBoxText.setChecked(temp.isSelected());
        // The tag is replaced on each bind, so it refers to the bean of the row currently shown.
        holder.checkBoxText.setTag(temp);

    }

    @Override
    public int getItemCount() {
        return arraylist.size();
    }

    public interface MyClickListener {
        public void onItemClick(int position, View v);

    }


}
