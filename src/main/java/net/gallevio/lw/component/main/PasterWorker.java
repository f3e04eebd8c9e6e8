/*
 * Runs the sticker and text overlay editing on the take-picture screen. The constructor wires a
 * soft-keyboard watcher into a PasterAssistant, requests the sticker and photo-box lists, and
 * fills two horizontal lists, one of text presets and one of colors. A single onClick handles the
 * toolbar buttons and the list items, and forwards the chosen text, color, font style or sticker
 * to the assistant; a locked item (status 1) opens an unlock dialog instead. The keyboard and
 * picture lifecycle callbacks switch which controls are visible. handleFile merges the photo, the
 * overlay layer and the photo-box frame into one bitmap, then saves and uploads it through the
 * view model.
 */
package net.gallevio.lw.component.main;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adjust.LogCenter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseActivity;
import net.gallevio.lw.base.BaseCameraActivity;
import net.gallevio.lw.base.BaseRecyclerViewAdapter;
import net.gallevio.lw.base.BaseViewHolder;
import net.gallevio.lw.base.dialogs.CenterDialogFragment;
import net.gallevio.lw.component.dialogs.AbstractPickerDialogFragment;
import net.gallevio.lw.component.main.paster.PasterAssistant;
import net.gallevio.lw.component.main.paster.StickerColorItemHolder;
import net.gallevio.lw.component.main.paster.StickerItemHolder;
import net.gallevio.lw.component.main.paster.StickerSelector;
import net.gallevio.lw.component.main.paster.TextConfig;
import net.gallevio.lw.component.main.uiassistance.AbstractAssistant;
import net.gallevio.lw.component.main.uiassistance.StrategyAdapter;
import net.gallevio.lw.component.reward.RewardListActivity;
import net.gallevio.lw.data.StickerText;
import net.gallevio.lw.data.binding.viewmodels.WidgetMainViewModel;
import net.gallevio.lw.data.entity.PictureConfig;
import net.gallevio.lw.data.entity.response.ImageUploadResponse;
import net.gallevio.lw.data.entity.response.PropInfo;
import net.gallevio.lw.data.entity.response.Sticker;
import net.gallevio.lw.data.repository.request.LightWidgetRepository;
import net.gallevio.lw.data.retrofit.FastObserver;
import net.gallevio.lw.data.user.UserHelp;
import net.gallevio.lw.databinding.FragmentTakePictureBinding;
import net.gallevio.lw.utils.BitmapUtil;
import net.gallevio.lw.utils.FlashUtils;
import net.gallevio.lw.utils.SizeUtil;
import net.gallevio.lw.utils.SoftKeyBroadManager;

public class PasterWorker extends StrategyAdapter<FragmentTakePictureBinding> implements View.OnClickListener,
        AbstractPickerDialogFragment.ItemSelectedListener<Sticker>, SoftKeyBroadManager.SoftKeyboardStateListener {
    FragmentTakePictureBinding binding;
    WidgetMainViewModel viewModel;
    /**
     * Stays null until loadPasters delivers a response, and is handed to each new StickerSelector
     * exactly as it is at click time.
     */
    List<Sticker> stickers;
    List<Sticker> photoBoxes;
    List<StickerText> stickerTexts;
    StickerText selectedStickerText;
    /**
     * One shared style object: font_selector clicks advance it, and it is attached to every text
     * preset the user picks.
     */
    TextConfig textConfig;
    List<StickerText> stickerColors;
    /**
     * Kept so the item-selected callbacks can dismiss the picker; it is replaced on each
     * paster_style click.
     */
    StickerSelector selector;
    SoftKeyBroadManager softKeyBroadManager;

    /**
     * Held weakly; beforeSelecPaster checks the reference for null before it builds its dialog.
     */
    WeakReference<BaseActivity> activity;
    protected AbstractAssistant pasterAssistant;

    public PasterWorker(FragmentTakePictureBinding mBinding, WidgetMainViewModel mViewModel, BaseActivity mActivity) {
        binding = mBinding;
        viewModel = mViewModel;
        activity = new WeakReference<BaseActivity>(mActivity);
        // The keyboard manager is built and given this listener first, because the PasterAssistant
        // below takes it as an argument.
        softKeyBroadManager = new SoftKeyBroadManager(mActivity, binding.getRoot(), binding.softInput.getRoot());
        softKeyBroadManager.addSoftKeyboardStateListener(this);
        pasterAssistant = new PasterAssistant(mActivity, binding, softKeyBroadManager, true);
        binding.capturePreview.setDrawingCacheEnabled(true);
        textConfig = new TextConfig();

        // Starts the request without waiting for it; stickers and photoBoxes stay null until the
        // response arrives.
        loadPasters();
        init();
    }

    /**
     * Builds one StickerText per entry of the sticker_texts array and one per entry of the
     * sticker_colors array. It then binds each list to its RecyclerView, with item widths of 34dp
     * and 26dp, and registers this worker for the five toolbar buttons.
     */
    private void init() {
        selectedStickerText = new StickerText();
        stickerTexts = new ArrayList<>();
        String[] ts = binding.pasterLayout.getRoot().getContext().getResources().getStringArray(R.array.sticker_texts);
        for (int i = 0; i < ts.length; i++) {
            StickerText t = new StickerText(ts[i]);
            stickerTexts.add(t);
            // Only the first preset starts selected, which matches the holder that the layout
            // listener below stores as preTextHolder.
            if (i == 0) {
                t.select = true;
            }
        }
        stickerColors = new ArrayList<>();
        int[] dd = binding.pasterLayout.getRoot().getContext().getResources().getIntArray(R.array.sticker_colors);
        for (int i = 0; i < dd.length; i++) {
            StickerText t = new StickerText(dd[i]);
            stickerColors.add(t);
        }
        bindValues(binding.softInput.inputItemTextList, stickerTexts, SizeUtil.dp2px(34));
        bindValues(StickerColorItemHolder.class, binding.softInput.inputColorList, stickerColors, R.layout.sticker_color_item, SizeUtil.dp2px(26));
        binding.pasterLayout.pasterStyle.setOnClickListener(this);
        binding.pasterLayout.colorSelector.setOnClickListener(this);
        binding.pasterLayout.fontSelector.setOnClickListener(this);
        binding.pasterLayout.fontStyle.setOnClickListener(this);
        binding.pasterLayout.fontType.setOnClickListener(this);


        // Once the text list is laid out, remember its first item as the selected one
        binding.softInput.inputItemTextList.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Waits for a pass that gives the list a real width, then removes the
                        // listener so the first child is captured only once.
                        if (binding.softInput.inputItemTextList.getWidth() > 0) {
                            binding.softInput.inputItemTextList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            StickerItemHolder h = (StickerItemHolder) binding.softInput.inputItemTextList.getChildViewHolder(binding.softInput.inputItemTextList.getChildAt(0));
                            if (h != null) {
                                preTextHolder = h;
                            }
                        }
                    }
                }
        );
    }


    /**
     * Puts the toolbar into text-editing mode: the font, color and typeface buttons appear, the
     * style and paster buttons hide, and the done button replaces beforeShare.
     */
    @Override
    public void onSoftKeyboardOpened(int keyboardHeight) {
        binding.pasterLayout.fontSelector.setVisibility(View.VISIBLE);
        binding.pasterLayout.colorSelector.setVisibility(View.VISIBLE);
        binding.pasterLayout.fontType.setVisibility(View.VISIBLE);
        binding.pasterLayout.fontStyle.setVisibility(View.GONE);
        binding.pasterLayout.pasterStyle.setVisibility(View.GONE);
        binding.beforeShare.setVisibility(View.GONE);
        binding.doneBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Reverses every visibility change that onSoftKeyboardOpened made.
     */
    @Override
    public void onSoftKeyboardClosed() {
        binding.pasterLayout.fontSelector.setVisibility(View.GONE);
        binding.pasterLayout.colorSelector.setVisibility(View.GONE);
        binding.pasterLayout.fontType.setVisibility(View.GONE);
        binding.pasterLayout.fontStyle.setVisibility(View.VISIBLE);
        binding.pasterLayout.pasterStyle.setVisibility(View.VISIBLE);
        binding.beforeShare.setVisibility(View.VISIBLE);
        binding.doneBtn.setVisibility(View.GONE);
    }

    /**
     * Does nothing when list is null. Otherwise it gives the RecyclerView a horizontal
     * LinearLayoutManager, an adapter over the list, and an equal right offset for every item.
     */
    private void bindValues(final Class holderClass, RecyclerView view, final List<StickerText> list, @LayoutRes int layoutId, final int w) {
        if (list != null) {
            // The adapter receives this worker as its listener; onClick's final branch treats any
            // other view as an item of the visible list.
            final BaseRecyclerViewAdapter<StickerText> adapter = new BaseRecyclerViewAdapter<StickerText>(holderClass, layoutId, this);
            adapter.setData(list);
            int width = binding.pasterLayout.getRoot().getContext().getResources().getDisplayMetrics().widthPixels;

            // Spread the items evenly across the screen width
            final int marginRight = (width - SizeUtil.dp2px(32) - w * adapter.getData().size()) / adapter.getData().size();
            LinearLayoutManager manager = new LinearLayoutManager(activity.get().getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
            view.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

                    super.getItemOffsets(outRect, view, parent, state);

                    // Only the right edge is offset, and the last item gets the same offset as the
                    // others.
                    outRect.set(0, 0, marginRight, 0);

                }
            });
            view.setLayoutManager(manager);
            view.setAdapter(adapter);
        }
    }

    /**
     * Uses the sticker_text_item layout by default.
     */
    private void bindValues(final Class holderClass, RecyclerView view, final List<StickerText> list, final int w) {
        bindValues(holderClass, view, list, R.layout.sticker_text_item, w);
    }

    /**
     * Uses StickerItemHolder by default, which is how the text-preset list is bound.
     */
    private void bindValues(final RecyclerView view, final List<StickerText> list, final int w) {
        bindValues(StickerItemHolder.class, view, list, w);
    }

    /**
     * _onNext stores both lists. onComplete hides the whole paster layout when the sticker list is
     * null or empty, whatever photoBoxes holds.
     */
    private void loadPasters() {
        LightWidgetRepository.getInstance().getPropList().subscribe(new FastObserver<PropInfo>() {
            @Override
            public void _onNext(PropInfo propInfo) {
                stickers = propInfo.sticker_list;
                photoBoxes = propInfo.photo_box_list;
            }

            @Override
            public void onComplete() {
                if (stickers == null || stickers.size() <= 0) {
                    binding.pasterLayout.getRoot().setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The text-preset holder shown as selected. It is set after the first layout and on each new
     * pick, so the previous holder can be unselected.
     */
    private StickerItemHolder preTextHolder;

    @Override
    public void onClick(View v) {
        // The toolbar ids are checked first; any other view that reaches this handler is treated
        // as an item of the list currently shown.
        if (v.getId() == R.id.paster_style) {

            LogCenter.useStickers();
            // Builds a fresh picker from the current lists each time, so lists that arrive late
            // are picked up.
            selector = new StickerSelector(stickers, photoBoxes);
            selector.setOnItemSelectedListener(this);
            selector.show(activity.get().getSupportFragmentManager(), "PasterDialog");
        } else if (v.getId() == R.id.color_selector) {
            // Swaps to the color list and sets the typeface button back to its normal icon.
            binding.softInput.inputColorList.setVisibility(View.VISIBLE);
            binding.softInput.inputItemTextList.setVisibility(View.GONE);
            ((ImageView) v).setImageResource(R.drawable.icon_color_40_nor);
            binding.pasterLayout.fontType.setImageResource(R.drawable.icon_typeface_40_nor);
        } else if (v.getId() == R.id.font_style) {
            pasterAssistant.notifyUpdate(1);
        } else if (v.getId() == R.id.font_selector) {
            // Cycle to the next font style and show its icon
            int sa = textConfig.nextStyle();
            ImageView imageView = (ImageView) v;
            switch (sa) {
                case 1: {
                    imageView.setImageResource(R.drawable.icon_fontstyle_40_nor);
                    break;
                }
                case 2: {
                    imageView.setImageResource(R.drawable.icon_fontstyle2_40_nor);
                    break;
                }
                case 4: {
                    imageView.setImageResource(R.drawable.icon_fontstyle3_40_nor);
                    break;
                }
                case 8: {
                    imageView.setImageResource(R.drawable.icon_fontstyle4_40_nor);
                    break;
                }
            }


            pasterAssistant.onUpdate(TextConfig.createTextConfig(sa));
        } else if (v.getId() == R.id.font_type) {
            ImageView imageView = (ImageView) v;
            // Swaps back to the text-preset list and shows the typeface button in its pressed
            // icon.
            binding.softInput.inputItemTextList.setVisibility(View.VISIBLE);
            binding.softInput.inputColorList.setVisibility(View.GONE);
            imageView.setImageResource(R.drawable.icon_typeface_40_pre);
        } else {
            // Looks the view up in whichever list is visible, as decided by
            // getVisibileRecycleView.
            BaseViewHolder vh = (BaseViewHolder) getVisibileRecycleView().getChildViewHolder(v);
            // Tapping the preset that is already selected does nothing.
            if (vh instanceof StickerItemHolder && preTextHolder != vh) {
                if (preTextHolder != null) {
                    preTextHolder.reverseSelect();
                }
                ((StickerItemHolder) vh).reverseSelect();
                preTextHolder = (StickerItemHolder) vh;
                ((StickerText) ((StickerItemHolder) vh).getProperty()).config = textConfig;
                pasterAssistant.onUpdate(vh.getProperty());
            } else if (vh instanceof StickerColorItemHolder) {
                ((StickerText) ((StickerColorItemHolder) vh).getProperty()).toColor = ((StickerText) ((StickerColorItemHolder) vh).getProperty()).color;
                pasterAssistant.onUpdate(((StickerColorItemHolder) vh).getProperty());
            }
        }

    }

    /**
     * Returns the text-preset list while it is visible, and the color list in every other case.
     */
    private RecyclerView getVisibileRecycleView() {
        if (binding.softInput.inputItemTextList.getVisibility() == View.VISIBLE) {
            return binding.softInput.inputItemTextList;
        } else {
            return binding.softInput.inputColorList;
        }
    }

    @Override
    public void onChanged(Object o) {
        if (o instanceof Boolean) {
        } else {
        }
    }

    @Override
    public void onItemSelected(int position, Sticker item) {
        if (selector != null) {
            selector.dismiss();
        }

        if (!beforeSelecPaster((Sticker) item, R.string.tipes_unlock_paster)) return;

        pasterAssistant.onUpdate((Sticker) item);
    }

    @Override
    public void onItemSelected(String tag, Sticker item) {
        pasterAssistant.onUpdate((Sticker) item);
    }


    @Override
    public void onItemSelected(Sticker item) {
        try {

            if (selector != null) {
                selector.dismiss();
            }

            if (!beforeSelecPaster((Sticker) item, R.string.tipes_unlock_photo_box)) return;

            loadPhotoBox(((Sticker) item).photo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSelectNothing() {
    }

    /**
     * Shows an unlock dialog for locked stickers.
     *
     * @return true if the sticker can be used
     */
    private boolean beforeSelecPaster(Sticker item, @StringRes int id) {
        // A locked item returns false even when the activity is gone; in that case no dialog is
        // shown, but the selection is still blocked.
        if (item.status == 1) {
            BaseActivity ba = activity.get();
            if (ba != null) {
                CenterDialogFragment centerDialogFragment = new CenterDialogFragment();
                CenterDialogFragment.DialogBuilder builder = new CenterDialogFragment.DialogBuilder(ba.getApplicationContext(), R.layout.pop_hint);
                builder.appendTextConfig(new CenterDialogFragment.TextConfig(R.id.ph_context, ba.getString(id), R.color.black_text_color, R.dimen.regular_text_size));
                // Hides the ph_bg view of the pop_hint layout.
                builder.appendTextConfig(new CenterDialogFragment.TextConfig(R.id.ph_bg, null, 0, 0, View.GONE));
                builder.appendTextConfig(new CenterDialogFragment.TextConfig(R.id.ph_title, "  "));
                builder.appendTextConfig(new CenterDialogFragment.TextConfig(R.id.ph_cancel, ba.getString(R.string.name_later), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        centerDialogFragment.dismiss();
                    }
                }));
                builder.appendTextConfig(new CenterDialogFragment.TextConfig(R.id.ph_ok, ba.getString(R.string.name_unlock), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        centerDialogFragment.dismiss();
                        // The unlock button closes the dialog and opens the reward list.
                        RewardListActivity.start(ba, true);
                    }
                }));
                centerDialogFragment.setBuilder(builder);
                ba.showDialogFragment(centerDialogFragment, "UnRewarn");
            }
            return false;
        }
        return true;
    }

    private void loadPhotoBox(String path) {
        // A null or empty path returns without touching the frame, so any earlier frame stays.
        if (TextUtils.isEmpty(path)) return;

        binding.ccvAds.setBitmap(path);
    }

    @Override
    public void onCancelPicture() {
        pasterAssistant.notifyUpdate(32);
        clearPhotoBox();
    }

    private void clearPhotoBox() {
        // Clears the frame bitmap and the user's photo box. beforeShare is hidden 100 ms later
        // through mainLogo's queue, and any exception is printed and swallowed.
        try {
            binding.ccvAds.setBitmap((Bitmap) null);
            binding.mainLogo.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.beforeShare.setVisibility(View.GONE);
                }
            }, 100);

            UserHelp.getInstance().getMyUser().setPhoto_box(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPictured(boolean fs) {
        if (fs) {
            binding.flashSwitcher.setVisibility(View.GONE);

            binding.pasterLayout.getRoot().setVisibility(View.VISIBLE);
            binding.beforeShare.setVisibility(View.VISIBLE);

            softKeyBroadManager.enableSoftKeyboard(true);
            binding.pasterLayout.containerView.hideTrash();
        } else {
            FlashUtils.switchCameraMode((BaseCameraActivity) activity.get(), binding.flashSwitcher);

            binding.pasterLayout.getRoot().setVisibility(View.GONE);
            binding.beforeShare.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPictureDone(boolean addPaster, String path) {
        if (addPaster) pasterAssistant.notifyUpdate(64);
        binding.beforeShare.setVisibility(View.GONE);
        softKeyBroadManager.enableSoftKeyboard(false);
        pasterAssistant.notifyUpdate(128);
        clearPhotoBox();
        binding.pasterLayout.containerView.enableTouchEvent(true);

        binding.pasterLayout.fontStyle.setVisibility(View.VISIBLE);
        binding.pasterLayout.pasterStyle.setVisibility(View.VISIBLE);
    }

    @Override
    public Observable handleFile(final PictureConfig pc) {
        binding.pasterLayout.containerView.hideTrash();
        binding.pasterLayout.containerView.unSelectElement();
        binding.pasterLayout.containerView.enableTouchEvent(false);

        binding.pasterLayout.fontStyle.setVisibility(View.GONE);
        binding.pasterLayout.pasterStyle.setVisibility(View.GONE);

        return Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                Bitmap result = null;

                // A ready combined picture is used before the file. If there is neither, the error
                // branch below is taken.
                if (pc.getTogetherPicture() != null) {
                    result = pc.getTogetherPicture();
                } else if (pc.getFile() != null) {
                    result = BitmapUtil.getBitmapPath(pc.getFile().getPath());
                }

                // Merge the paster layer and the photo box onto the picture
                if (result != null) {
                    // The overlay's drawing cache is scaled to the photo's size before merging.
                    // The frame bitmap is merged without scaling.
                    if (binding.pasterLayout.containerView.hasElement()) {
                        result = BitmapUtil.combineBitmap(result, BitmapUtil.scaleWithWH(binding.pasterLayout.containerView.getDrawingCache(), result.getWidth(), result.getHeight()));
                    }
                    if (binding.ccvAds.getBitmap() != null) {
                        result = BitmapUtil.combineBitmap(result, binding.ccvAds.getBitmap());
                    }
                }
                if (result != null) {
                    emitter.onNext(result);
                    emitter.onComplete();
                } else {
                    emitter.onError(new Exception("no data"));
                }
            }
        }).flatMap(new Function<Bitmap, ObservableSource<List<ImageUploadResponse>>>() {
            @Override
            public ObservableSource<List<ImageUploadResponse>> apply(Bitmap bitmap) throws Exception {
                // Width and height are both set to the screen width, so the saved picture is
                // square.
                int wi = binding.getRoot().getContext().getResources().getDisplayMetrics().widthPixels;
                pc.setWidth(wi);
                pc.setHeight(wi);

                // Saves the bitmap, then uploads the saved file, so subscribers receive the upload
                // response list.
                return viewModel.saveBitmapAndReplace(bitmap, pc).flatMap(new Function<File, ObservableSource<? extends List<ImageUploadResponse>>>() {
                    @Override
                    public ObservableSource<? extends List<ImageUploadResponse>> apply(File file) throws Exception {
                        return viewModel.uploadToHistory(file);
                    }
                });
            }
        });
    }
}
