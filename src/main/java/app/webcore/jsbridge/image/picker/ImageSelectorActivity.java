/*
 * Builds its whole screen in code. It reads the config from the launching intent, loads every
 * image path from MediaStore into images with the most recently added first, then shows a toolbar
 * above a three-column grid. selected starts from the config's earlier picks, each tap toggles one
 * path in it, and the confirm text is refreshed after every tap.
 */
package app.webcore.jsbridge.image.picker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvoza.shop.webcore.jssdk.image.imageselector.ImageSelectorConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's images in a grid, newest first: a tap picks or drops one (up to the config's
 * count, picked ones shaded), "完成" returns the picked paths.
 */
public class ImageSelectorActivity extends Activity {

    public ImageSelectorConfig config;
    public final List<String> images = new ArrayList<>();
    public ArrayList<String> selected;
    public TextView confirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (ImageSelectorConfig) getIntent().getSerializableExtra("config");
        // Copying the list means toggling picks never changes the config's own list.
        selected = new ArrayList<>(config.selected);
        getWindow().setStatusBarColor(config.statusBarColor);
        // Try-with-resources closes the cursor. A null cursor is allowed here: closing is skipped,
        // and the loop's guard leaves images empty.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                // Column 0 is the only one requested, the image's file path.
                images.add(cursor.getString(0));
            }
        }

        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(config.toolbarColor);
        TextView title = barText("图片");
        title.setBackgroundColor(config.titleBarColor);
        // A width of 0 with weight 1 makes the title take all the spare width, so confirm sits at
        // the row's right end.
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        // Starts empty; showCount fills it in.
        confirm = barText("");
        confirm.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", selected));
            finish();
        });
        bar.addView(confirm);
        // Must run after confirm is assigned, since showCount writes to it.
        showCount();

        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView view = new ImageView(parent.getContext());
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Height is a third of the grid's width, which matches a column's width, so cells
                // are square; a 1080-pixel grid gives 360-pixel cells.
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.getWidth() / 3));
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ImageView view = (ImageView) holder.itemView;
                String path = images.get(position);
                config.loader.displayImage(ImageSelectorActivity.this, path, view);
                // Rebinding recomputes the filter from selected, so notifyItemChanged is enough to
                // redraw a toggled cell.
                view.setColorFilter(selected.contains(path) ? 0x99000000 : Color.TRANSPARENT);
                view.setOnClickListener(v -> {
                    // remove returns true only when the path was already picked, so a second tap
                    // on the same image drops it.
                    if (selected.remove(path)) {
                        // getAdapterPosition is used rather than the bound position, because the
                        // holder may have been rebound since the listener was set.
                        notifyItemChanged(holder.getAdapterPosition());
                    } else if (selected.size() < config.maxCount) {
                        selected.add(path);
                        notifyItemChanged(holder.getAdapterPosition());
                    } else {
                        Toast.makeText(ImageSelectorActivity.this, "最多选择" + config.maxCount + "张图片", Toast.LENGTH_SHORT).show();
                    }
                    showCount();
                });
            }

            @Override
            public int getItemCount() {
                return images.size();
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        // A height of 0 with weight 1 lets the grid fill the height left under the bar.
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    private TextView barText(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(config.toolbarTextColor);
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(32, 24, 32, 24);
        return view;
    }

    private void showCount() {
        confirm.setText("完成(" + selected.size() + "/" + config.maxCount + ")");
    }
}
