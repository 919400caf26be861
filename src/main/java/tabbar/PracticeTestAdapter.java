/*
 * Shows practice-test results as a RecyclerView list of cards, each filled from the AnalysisPOJO
 * at its position in the list passed to the constructor. A tap on the card or on its row calls the
 * listener set through setOnItemClickListener, with the adapter position at the time of the click.
 * The list is kept by reference, so the rows show what that list holds when the RecyclerView binds
 * them.
 */
package tabbar;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cat.quantitativeaptitude.AnalysisPOJO;
import com.cat.quantitativeaptitude.R;

import java.util.ArrayList;

public class PracticeTestAdapter extends RecyclerView.Adapter<PracticeTestAdapter.DataObjectHolder>{
    private static String LOG_TAG = "LiveTestAdapter";
    public interface MyClickListener {
        public void onItemClick(int position, View v);
    }

    /**
     * Per adapter, so the listener, its fragment and activity go with the adapter.
     */
    private MyClickListener myClickListener;

    /**
     * Finds the card and three text views once per inflated row. The card and the row both route
     * clicks to onClick, so a tap anywhere reports the same position.
     */
    public class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        TextView marks,testId,testDate;
        CardView cardViewLive;

        public DataObjectHolder(View itemView) {
            super(itemView);
            cardViewLive = (CardView) itemView.findViewById(R.id.liveTestCard_view);
            marks= (TextView) itemView.findViewById(R.id.tabMarksTextView);
            testId= (TextView) itemView.findViewById(R.id.tabTestIdTextView);
            testDate= (TextView) itemView.findViewById(R.id.tabTestDateTextView);
            cardViewLive.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // The position is read when the click happens, so it is the row's current place. It is
            // RecyclerView.NO_POSITION while the row has no adapter position.
            myClickListener.onItemClick(getAdapterPosition(), v);
        }

    }

    /**
     * Sets this adapter's listener; holders read it when clicked.
     */
    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    private ArrayList<AnalysisPOJO> mDataset;

    public PracticeTestAdapter(ArrayList<AnalysisPOJO> myDataset) {
        mDataset = myDataset;
    }



    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent,
                                               int viewType) {

        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_dash_board_my_performance,parent, false);
        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(PracticeTestAdapter.DataObjectHolder holder, int position) {


        // Each text was formatted by PracticeFragment, for example "Marks : 9/30", and is set
        // unchanged.
        holder.marks.setText(mDataset.get(position).getMarks());
        holder.testId.setText(mDataset.get(position).getTestId());
        holder.testDate.setText(mDataset.get(position).getDate());

    }



    @Override
    public int getItemCount() {
        return mDataset.size();
    }
}
