/*
 * Binds a list of LanguageItem rows to a RecyclerView. Each holder inflates item_language and
 * looks up its flag and name views once, and each bind fills them from the item at that position.
 * The list is stored by reference, so changes to it show only after the adapter is notified.
 */
package common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.mobilelocation.dad.R;

import java.util.List;

/** The language list of LanguageSelectionActivity: a flag and a name per row. */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageHolder> {
    public final List<LanguageItem> languages;

    public LanguageAdapter(List<LanguageItem> languages) {
        this.languages = languages;
    }

    public static final class LanguageHolder extends RecyclerView.ViewHolder {
        public final ImageView flag;
        public final TextView name;

        /**
         * The lookups run once per inflated row, not on every bind, which is what the holder is
         * for.
         */
        public LanguageHolder(View view) {
            super(view);
            this.flag = view.findViewById(R.id.iv_flag);
            this.name = view.findViewById(R.id.tv_language);
        }
    }

    @Override
    public LanguageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LanguageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false));
    }

    @Override
    public void onBindViewHolder(LanguageHolder holder, int position) {
        LanguageItem item = this.languages.get(position);
        holder.flag.setImageResource(item.flag);
        holder.name.setText(item.name);
    }

    @Override
    public int getItemCount() {
        return this.languages.size();
    }
}
