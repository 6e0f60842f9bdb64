/*
 * Supplies list rows for Answer objects, showing each answer's text in the row_answer layout. The
 * constructor keeps the activity and the list and fetches the layout inflater from the activity.
 * getCount and getItemId answer from that same list, so an item's id is simply its position.
 * getView inflates a row only when it has none to reuse, and caches the row's child views in an
 * AnswerViewHolder stored as the row's tag.
 */
package net.brirerel.quizsepakbola.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import net.brirerel.quizsepakbola.R;
import net.brirerel.quizsepakbola.model.Answer;

public class AnswerAdapter extends ArrayAdapter<Answer> {
    /**
     * The same list handed to the superclass, so getCount follows any change made to it.
     */
    private ArrayList<Answer> answers;
    private Activity activity;

    /**
     * The inflater of the activity that built this adapter.
     */
    private LayoutInflater inflater = null;

    public static class AnswerViewHolder {
        public TextView answerText;
        public ImageView answerImage;
    }


    /**
     * If anything here throws, the exception is caught and inflater stays null.
     */
    public AnswerAdapter(Activity a, int textViewResourceId, ArrayList<Answer> b) {
        super(a, textViewResourceId, b);
        try {
            activity = a;
            answers = b;
            inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        catch (Exception e) {

        }
    }
    public int getCount() {
        return answers.size();
    }
    /**
     * The id is the position, so ids shift when items are inserted or removed.
     */
    public long getItemId(int position) {
        return position;
    }
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi=convertView;
        AnswerViewHolder holder;
        try {
            // The tag lets recycled rows skip the findViewById lookups.
            if(convertView == null) {
                vi = inflater.inflate(R.layout.row_answer, null);
                holder = new AnswerViewHolder();
                holder.answerText = (TextView) vi.findViewById(R.id.textViewRAnswer);
                holder.answerImage = (ImageView) vi.findViewById(R.id.imageViewRAnswer);
                vi.setTag(holder);
            }
            else {
                // The cast holds only for rows this adapter built, since only they carry an
                // AnswerViewHolder tag.
                holder = (AnswerViewHolder)vi.getTag();
            }
            try {
                holder.answerText.setText(answers.get(position).getText());
            }
            catch (Exception e) {

            }
        }
        catch (Exception e) {
        }
        // vi starts as convertView, so if an exception fires before it is reassigned, the caller
        // gets back the view it passed in.
        return vi;
    }
}
