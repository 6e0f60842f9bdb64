/*
 * Lists AnswerOption items in the row_answer layout and colours each row by whether that option is
 * correct. Construction, counting and row reuse work as in the plain answer adapter: the inflater
 * comes from the activity, ids are positions, and a ColorViewHolder tag caches the text and image
 * views. Each bind sets the option text and then replaces the row background. Correct options get
 * bgbtnred and all others get bgbutton, so the correct answer can be revealed just by listing the
 * options.
 */
package net.brirerel.quizsepakbola.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import net.brirerel.quizsepakbola.R;
import net.brirerel.quizsepakbola.model.AnswerOption;

public class AnswerColorAdapter extends ArrayAdapter<AnswerOption>  {
    private ArrayList<AnswerOption> answers;
    private Activity activity;

    /**
     * The inflater of the activity that built this adapter.
     */
    private LayoutInflater inflater = null;

    public static class ColorViewHolder {
        public TextView text;
        public ImageView image;
    }

    /**
     * A failure while storing fields or fetching the inflater is caught, leaving inflater null.
     */
    public AnswerColorAdapter(Activity a, int textViewResourceId, ArrayList<AnswerOption> b) {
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
     * The position doubles as the id, so ids are not stable when the list changes.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View vi=convertView;
        ColorViewHolder holder;
        try {
            // Inflation happens only without a recycled view, and the holder tag spares later
            // lookups.
            if(convertView == null) {
                vi = inflater.inflate(R.layout.row_answer, null);
                holder = new ColorViewHolder();
                holder.text = (TextView) vi.findViewById(R.id.textViewRAnswer);
                holder.image = (ImageView) vi.findViewById(R.id.imageViewRAnswer);
                vi.setTag(holder);
            }
            else {
                holder = (ColorViewHolder)vi.getTag();
            }
            // A failure while binding text or background is caught here, so the row is still
            // returned.
            try {
                holder.text.setText(answers.get(position).getText());
                // setBackground exists only from Jelly Bean onward, so older devices use
                // setBackgroundDrawable with the same drawable. The background is set on every
                // bind, so a recycled row never keeps the previous option's colour. For example,
                // an option built with corr true is drawn with bgbtnred.
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    vi.setBackgroundDrawable(answers.get(position).isCorrect()?activity.getResources().getDrawable(R.drawable.bgbtnred):activity.getResources().getDrawable(R.drawable.bgbutton));
                }
                else {
                    vi.setBackground(answers.get(position).isCorrect()?activity.getResources().getDrawable(R.drawable.bgbtnred):activity.getResources().getDrawable(R.drawable.bgbutton));
                }
            }
            catch (Exception e) {

            }
        }
        catch (Exception e) {
        }
        return vi;
    }
}
