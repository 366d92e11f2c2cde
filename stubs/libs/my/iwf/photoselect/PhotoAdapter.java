/*
 * Stand-in for the picker module's selection grid adapter (my.iwf.photoselect.PhotoAdapter),
 * views built in code. One cell per photo path (thumbnail plus a "×" badge) and a last "+" cell.
 * OnImageClickListener.onImageClick(type, position): type 1 = the "+" cell (add), 2 = a
 * thumbnail (preview), 3 = its "×" badge (delete); position indexes the path list.
 */
package my.iwf.photoselect;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnImageClickListener {
        void onImageClick(int type, int position);
    }

    private static final int TYPE_ADD = 1;
    private static final int TYPE_PREVIEW = 2;
    private static final int TYPE_DELETE = 3;

    private final Context context;
    private final ArrayList<String> photos;
    private OnImageClickListener listener;

    public PhotoAdapter(Context context, ArrayList<String> photos) {
        this.context = context;
        this.photos = photos;
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return photos.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == photos.size() ? TYPE_ADD : TYPE_PREVIEW;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int size = Math.round(64 * context.getResources().getDisplayMetrics().density);
        FrameLayout cell = new FrameLayout(context);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        if (viewType == TYPE_ADD) {
            TextView add = new TextView(context);
            add.setText("+");
            add.setTextSize(28);
            add.setTextColor(Color.DKGRAY);
            add.setGravity(Gravity.CENTER);
            add.setBackgroundColor(0xFFE0E0E0);
            cell.addView(add, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(0xFFBDBDBD);
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            TextView delete = new TextView(context);
            delete.setText("×");
            delete.setTextColor(Color.WHITE);
            delete.setGravity(Gravity.CENTER);
            delete.setBackgroundColor(0xFFD32F2F);
            cell.addView(delete, new FrameLayout.LayoutParams(size / 3, size / 3, Gravity.END | Gravity.TOP));
        }
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        FrameLayout cell = (FrameLayout) holder.itemView;
        if (getItemViewType(position) == TYPE_ADD) {
            cell.getChildAt(0).setOnClickListener(click(TYPE_ADD, holder));
            return;
        }
        ImageView image = (ImageView) cell.getChildAt(0);
        Glide.with(context).load(new File(photos.get(position))).into(image);
        image.setOnClickListener(click(TYPE_PREVIEW, holder));
        cell.getChildAt(1).setOnClickListener(click(TYPE_DELETE, holder));
    }

    private View.OnClickListener click(final int type, final RecyclerView.ViewHolder holder) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onImageClick(type, position);
                }
            }
        };
    }
}
