/*
 * Adapts a list of DataObject entries into practice-test cards in a RecyclerView.
 * onCreateViewHolder inflates content_practice_test, and the holder caches the four text views and
 * the logo. onBindViewHolder fills them from the entry at that position, and getItemCount reports
 * the list size. A click on a row or its card is passed, with the row's adapter position, to the
 * listener given to setOnItemClickListener. That listener has to be set before the first click,
 * because onClick calls it directly.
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

public class PracticeTestCustom extends RecyclerView.Adapter<PracticeTestCustom.DataObjectHolder> {
    private static String LOG_TAG = "PracticeTestCustom";
    /**
     * The caller's list is kept by reference, so changes the caller makes to it show up once the
     * adapter is told to refresh.
     */
    private ArrayList<DataObject> mDataset;
    private MyClickListener myClickListener;

    public class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView paperCode,totalQuestions,totalMarks,totalTime;
        ImageView image;


        public DataObjectHolder(View itemView) {
            super(itemView);
            CardView cardClick=(CardView)itemView.findViewById(R.id.card_view);
            paperCode = (TextView) itemView.findViewById(R.id.practiceTestPaperCodeTextView);
            totalQuestions = (TextView) itemView.findViewById(R.id.practiceTestQuestionsTextview);
            totalMarks = (TextView) itemView.findViewById(R.id.practiceTestMarksTextview);
            totalTime = (TextView) itemView.findViewById(R.id.practiceTestTimeTextview);
            image=(ImageView)itemView.findViewById(R.id.logoPracticeTestImageview);

            Log.i(LOG_TAG, "Adding Listener");
            // The row and the card inside it both get this holder as listener, so a tap anywhere
            // on the item reports the same position.
            itemView.setOnClickListener(this);
            cardClick.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row's current index in the data, which is the index the
            // listener should use into the same list.
            myClickListener.onItemClick(getAdapterPosition(), v);
        }
    }

    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    public PracticeTestCustom(ArrayList<DataObject> myDataset) {
        mDataset = myDataset;
    }

    @Override
    public PracticeTestCustom.DataObjectHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        // Passing parent with false lets the card take its layout params from the list, while
        // RecyclerView does the attaching itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.content_practice_test, parent, false);

        PracticeTestCustom.DataObjectHolder dataObjectHolder = new PracticeTestCustom.DataObjectHolder(view);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(PracticeTestCustom.DataObjectHolder holder, int position) {
            holder.paperCode.setText(mDataset.get(position).getPaperCode());
            holder.totalQuestions.setText(mDataset.get(position).getTotalQuestion());
            holder.totalMarks.setText(mDataset.get(position).getTotalMarks());
            holder.totalTime.setText(mDataset.get(position).getTotalTime());
            // getImage has to return a drawable resource id, since it goes to setImageResource.
            holder.image.setImageResource(mDataset.get(position).getImage());
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public interface MyClickListener {
        public void onItemClick(int position, View v);
    }
}
