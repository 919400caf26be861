/*
 * RecyclerView adapter that shows one card per DataObject from the list given to its constructor,
 * with month, day, a fixed label and the date and time text. Each holder forwards clicks on the
 * row or its card to the adapter's listener together with the row's adapter position. The listener
 * is set through setOnItemClickListener, which the owning activity calls in onResume.
 */
package com.cat.quantitativeaptitude;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class LiveTestScheduleCustom extends RecyclerView.Adapter<LiveTestScheduleCustom.DataObjectHolder> {
    private static String LOG_TAG = "LiveTestScheduleCustom";
    private ArrayList<DataObject> mDataset;
    /**
     * Each adapter keeps its own listener, so it goes with the screen that set it.
     */
    private MyClickListener myClickListener;

    /**
     * An inner, non-static class, so onClick can reach the enclosing adapter's myClickListener.
     */
    public  class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView month, date, testAt,dateAndTime;
        ImageView calendar;

        public DataObjectHolder(View itemView) {
            super(itemView);

            CardView cardClick = (CardView)itemView.findViewById(R.id.card_view);
            month = (TextView)itemView.findViewById(R.id.liveTestScheduleMonthTextView);
            date = (TextView)itemView.findViewById(R.id.liveTestScheduleDateTextView);
            testAt = (TextView)itemView.findViewById(R.id.liveTestScheduleTextView);
            dateAndTime = (TextView)itemView.findViewById(R.id.liveTestScheduleDateTimeTextview);
            calendar = (ImageView)itemView.findViewById(R.id.liveTestScheduleCalendarImageview);

            Log.i(LOG_TAG, "Adding Listener");
            itemView.setOnClickListener(this);
            // The same handler is set on both the row and its card, so a tap on either reports the
            // same position.
            cardClick.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row's current index in mDataset, which the listener
            // uses to index its own lists.
            myClickListener.onItemClick(getAdapterPosition(), v);
        }
    }

    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    public LiveTestScheduleCustom(ArrayList<DataObject> myDataset) {
        // Keeps the caller's list reference without copying; getItemCount and onBindViewHolder
        // read it on every call.
        mDataset = myDataset;
    }

    @Override
    public LiveTestScheduleCustom.DataObjectHolder onCreateViewHolder(ViewGroup parent,
                                                   int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.content_live_test_schedule, parent, false);

        LiveTestScheduleCustom.DataObjectHolder dataObjectHolder = new LiveTestScheduleCustom.DataObjectHolder(view);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(LiveTestScheduleCustom.DataObjectHolder holder, int position) {

        DataObject temp = mDataset.get(position);

        holder.month.setText(temp.getMonth());
        holder.date.setText(temp.getDate());
        // This label text is the same for every row.
        holder.testAt.setText("IBPS Live Test On");
        holder.dateAndTime.setText(temp.getTestDate()+" at "+temp.getTestTime());
        holder.calendar.setImageResource(temp.getImage());
    }


    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public interface MyClickListener {
        public void onItemClick(int position, View v);
    }
}
