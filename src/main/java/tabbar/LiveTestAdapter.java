/*
 * Shows live-test results as a RecyclerView list of cards, one per AnalysisPOJO in the list passed
 * to the constructor, and fills each card's marks, test id and date texts when a row is bound. A
 * click on the card or on its row becomes a call to the listener given to setOnItemClickListener,
 * along with the holder's adapter position at click time. The list is held by reference, so the
 * rows shown are whatever that list holds when the RecyclerView asks for them.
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

public class LiveTestAdapter extends RecyclerView.Adapter<LiveTestAdapter.DataObjectHolder> {
    private static String LOG_TAG = "LiveTestAdapter";
    public interface MyClickListener {
        public void onItemClick(int position, View v);
    }

    /**
     * Per adapter, so the listener, its fragment and activity go with the adapter.
     */
    private MyClickListener myClickListener;

    /**
     * Looks up the card and the three text views once, when the row is inflated, so binding only
     * sets text. Both the card and the row itself forward clicks to onClick.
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

            // getAdapterPosition() is read when the click happens, so it gives the row's current
            // place, not the place it had when bound. It is RecyclerView.NO_POSITION while the row
            // has no adapter position.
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

    public LiveTestAdapter(ArrayList<AnalysisPOJO> myDataset) {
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
    public void onBindViewHolder(DataObjectHolder holder, int position) {


            // The texts come already formatted by the fragment, for example "Marks : 12/45", so
            // binding copies them in directly, and position indexes mDataset.
            holder.marks.setText(mDataset.get(position).getMarks());
            holder.testId.setText(mDataset.get(position).getTestId());
            holder.testDate.setText(mDataset.get(position).getDate());

    }



    @Override
    public int getItemCount() {
        return mDataset.size();
    }
}
