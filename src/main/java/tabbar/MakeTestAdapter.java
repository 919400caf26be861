/*
 * Shows own-test results as a RecyclerView list of cards. Each card's marks, test id and date
 * texts are taken from the AnalysisPOJO at the same position in the list passed to the
 * constructor. Clicks on a card or its row go to the listener set through setOnItemClickListener,
 * with the holder's adapter position at the time of the click. The list is kept by reference, so
 * the rows reflect that list's contents whenever the RecyclerView asks.
 */
package tabbar;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cat.quantitativeaptitude.AnalysisPOJO;
import com.cat.quantitativeaptitude.R;

import java.util.ArrayList;

public class MakeTestAdapter extends RecyclerView.Adapter<MakeTestAdapter.DataObjectHolder> {
    private static String LOG_TAG = "LiveTestAdapter";
    public interface MyClickListener {
        public void onItemClick(int position, View v);
    }

    /**
     * Per adapter, so the listener, its fragment and activity go with the adapter.
     */
    private MakeTestAdapter.MyClickListener myClickListener;

    /**
     * Looks up the card and its three text views once, at inflation. The card and the row both
     * send clicks to onClick, so a tap anywhere on the row reports the same position.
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
            Log.i(LOG_TAG, "Adding Listener");
            cardViewLive.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // The position is taken when the click happens, so it matches the row's current place.
            // It is RecyclerView.NO_POSITION while the row has no adapter position.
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

    public MakeTestAdapter(ArrayList<AnalysisPOJO> myDataset) {
        mDataset = myDataset;
    }



    @Override
    public MakeTestAdapter.DataObjectHolder onCreateViewHolder(ViewGroup parent,
                                               int viewType) {

        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_dash_board_my_performance,parent, false);
        MakeTestAdapter.DataObjectHolder dataObjectHolder = new MakeTestAdapter.DataObjectHolder(view);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(MakeTestAdapter.DataObjectHolder holder, int position) {


        // The strings are already formatted by MakeTestFragment, for example "Attempted On :
        // <date>", and are set as they are.
        holder.marks.setText(mDataset.get(position).getMarks());
        holder.testId.setText(mDataset.get(position).getTestId());
        holder.testDate.setText(mDataset.get(position).getDate());

    }



    @Override
    public int getItemCount() {
        return mDataset.size();
    }
}
