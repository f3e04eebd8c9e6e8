/*
 * Dialog picker showing a 3-column grid that switches between two lists: stickers, whose first
 * entry is a built-in gallery item, and photo frames. Grid taps go through onClickListener. The
 * gallery entry opens the picture selector through the launcher registered in onCreate, and the
 * result is stored on the gallery Sticker and reported as position 0. Other entries are reported
 * to listener with or without their position, depending on which list the adapter holds. The tab
 * buttons swap the adapter data, and preHolder remembers the last handled control so a repeat tap
 * does nothing.
 */
package net.gallevio.lw.component.main.paster;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseActivity;
import net.gallevio.lw.base.BaseRecyclerViewAdapter;
import net.gallevio.lw.component.dialogs.AbstractPickerDialogFragment;
import net.gallevio.lw.component.main.holders.SmallImageDecoration;
import net.gallevio.lw.data.Constants;
import net.gallevio.lw.data.entity.response.Sticker;
import net.gallevio.lw.databinding.FragmentPasterViewBinding;
import net.gallevio.lw.utils.SizeUtil;

public class StickerSelector extends AbstractPickerDialogFragment implements View.OnClickListener {

    /**
     * Column count shared by the grid layout manager and the spacing decoration.
     */
    static final int SPAN_COUNT = 3;

    /**
     * Last control handled by onClick. It starts as the sticker tab because that list is shown
     * first.
     */
    View preHolder;

    BaseRecyclerViewAdapter adapter;

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // v is the item view that StickerHolder passes on, so it can be resolved as a child of
            // the grid.
            StickerHolder viewHolder = (StickerHolder) binding.stickers.getChildViewHolder(v);
            if (viewHolder != null) {
                // Identity comparison: only the Sticker created in the constructor counts as the
                // gallery entry.
                if (viewHolder.getProperty() == gallery) {
                    Constants.launchPictureSelector(loadIntent, getActivity(), false);
                } else {
                    if (listener != null) {
                        // A reference comparison with photoBoxes tells which tab is showing.
                        // Frames are reported without a position, stickers with their adapter
                        // position.
                        if (adapter.getData() == photoBoxes) {
                            listener.onItemSelected(viewHolder.getProperty());
                        } else {
                            listener.onItemSelected(viewHolder.getPositionInAdapter(), viewHolder.getProperty());
                        }
                    }
                }
            }
        }
    };

    FragmentPasterViewBinding binding;

    List<Sticker> stickers = new ArrayList<>();
    Sticker gallery;
    List<Sticker> photoBoxes;

    /**
     * Used by the framework when it recreates the fragment; only the gallery entry is shown.
     */
    public StickerSelector() {
        this(null, null);
    }

    public StickerSelector(List<Sticker> stickers, List<Sticker>photoBoxes) {
        // The gallery entry is added first, so its adapter position in the sticker list is 0,
        // matching the position reported after the picker returns.
        gallery = new Sticker();
        gallery.drawableId = R.mipmap.btn_photo_64_nor;
        this.stickers.add(gallery);
        if (stickers != null) {
            this.stickers.addAll(stickers);
        }
        // A null list becomes an empty one so the frame tab and the loop below work. A non-null
        // list is stored as given, so the flag set below changes the caller's Sticker objects.
        if (photoBoxes == null) {
            this.photoBoxes = new ArrayList<>();
        } else {
            this.photoBoxes = photoBoxes;
        }
        for (int i = 0; i < this.photoBoxes.size(); i++) {
            // Marks every frame to skip the circular crop in StickerHolder.
            this.photoBoxes.get(i).dontneedcircle = true;
        }
    }


    ActivityResultLauncher<Intent> loadIntent;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Activity result launchers must be registered while the fragment is being created, before
        // it starts, which is why this happens here rather than on click.
        loadIntent = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (getActivity() instanceof BaseActivity) {
                    // The result is parsed only when the host is a BaseActivity. Whatever Uri
                    // parseResult returns is stored on gallery before the listener is told.
                    Uri uri = Constants.parseResult(result.getResultCode(), result.getData(), getActivity());
                    if (listener != null) {
                        gallery.paster = uri;
                        listener.onItemSelected(0, gallery);
                    }
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_paster_view, null, false);
        binding = FragmentPasterViewBinding.bind(contentView);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity().getApplicationContext(), SPAN_COUNT);
        binding.stickers.setLayoutManager(layoutManager);
        // Screen width in pixels and 7dp spacing are passed to the decoration that lays out the
        // SPAN_COUNT columns.
        int screenWidth = getActivity().getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        binding.stickers.addItemDecoration(new SmallImageDecoration(SPAN_COUNT, SizeUtil.dp2px(7), screenWidth));
        adapter = new BaseRecyclerViewAdapter<Sticker>(StickerHolder.class, R.layout.fragment_sticker_item, onClickListener);
        adapter.setData(stickers);
        binding.stickers.setAdapter(adapter);

        // The sticker tab starts as the current one, so a first tap on it is ignored.
        preHolder = binding.pasterItem;
        binding.pasterItem.setOnClickListener(this);
        binding.photoboxItem.setOnClickListener(this);
        binding.topButton.setOnClickListener(this);
        return contentView;
    }

    @Override
    public void onClick(View v) {
        // A repeat tap on the current tab skips resetting the data and the full refresh.
        if (v == preHolder) {
            return;
        }
        switch (v.getId()) {
            case R.id.paster_item: {
                adapter.setData(stickers);
                adapter.notifyDataSetChanged();
                binding.photoboxItem.setImageResource(R.mipmap.icon_framer_36_unselect);
                binding.pasterItem.setImageResource(R.mipmap.icon_paster_36_select);
                break;
            }
            case R.id.photobox_item: {
                adapter.setData(photoBoxes);
                adapter.notifyDataSetChanged();
                binding.photoboxItem.setImageResource(R.mipmap.icon_framer_36_select);
                binding.pasterItem.setImageResource(R.mipmap.icon_paster_36_unselect);
                break;
            }
            case R.id.top_button:
                dismiss();
                break;
        }
        // Every handled view, including the close button, becomes the new preHolder.
        preHolder = v;
    }
}
