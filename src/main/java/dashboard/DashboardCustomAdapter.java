/*
 * RecyclerView adapter that puts each SamplePOJO's text into its own dashboard_card. The holder
 * caches the card's TextView, so binding only sets text. The adapter keeps the caller's list by
 * reference, so after changing that list the caller must call a notify method.
 */
package dashboard;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cat.quantitativeaptitude.R;

import java.util.ArrayList;

/**
 * One card per line of a Dashboard page's text.
 */
public class DashboardCustomAdapter extends RecyclerView.Adapter<DashboardCustomAdapter.DataObjectHolder> {
    private ArrayList<SamplePOJO> mDataset;

    public static class DataObjectHolder extends RecyclerView.ViewHolder {
        TextView text;

        public DataObjectHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.dashboardCardTextView);
        }
    }

    public DashboardCustomAdapter(ArrayList<SamplePOJO> myDataset) {
        mDataset = myDataset;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DataObjectHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_card, parent, false));
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {
        // Each position is the list index. getItemCount returns the list size, so position stays
        // in range as long as every change to the list is followed by a notify call.
        holder.text.setText(mDataset.get(position).getTextView());
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }
}
