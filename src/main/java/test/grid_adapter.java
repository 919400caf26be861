/*
 * Backs a grid of question cells, one per QuestionBEAN. Each cell is drawn as a centred TextView
 * whose background is the bean's grid image resource. Taps are passed back to the owning
 * TestActivity by position.
 */
package test;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Question palette of TestActivity: each cell shows the question number on its state image
 * (QuestionBEAN.gridImage); a tap opens that question.
 */
public class grid_adapter extends BaseAdapter {
	TestActivity activity;
	ArrayList<QuestionBEAN> arrayList;

	public grid_adapter(TestActivity activity, ArrayList<QuestionBEAN> arrayList) {
		this.activity = activity;
		this.arrayList = arrayList;
	}

	@Override
	public int getCount() {
		return arrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return arrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Recycled cells are reused as TextViews, so every property below is set again on each
		// bind, not only when the cell is created.
		TextView cell = convertView == null ? new TextView(activity) : (TextView) convertView;
		QuestionBEAN pack = arrayList.get(position);
		cell.setGravity(Gravity.CENTER);
		cell.setPadding(0, 24, 0, 24);
		cell.setText(pack.getNumberText());
		cell.setBackgroundResource(pack.getGridImage());
		// A new listener replaces the old one on each bind, so a reused cell reports its current
		// position rather than the one it was first built for.
		cell.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.onItemClick(position);
			}
		});
		return cell;
	}
}
