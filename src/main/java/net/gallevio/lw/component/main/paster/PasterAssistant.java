/*
 * Drives the paster overlay of the take-picture screen. It wires the element container inside the
 * paster layout binding to a done button, adds text and image stickers on request, and reports
 * usage stats after an upload. Panel input arrives through onUpdate and notifyUpdate, which add
 * elements, restyle the selected text element, or clear the container. currentSticker holds the
 * last chosen text style, so each new text element starts from it, and style changes made while a
 * text element is selected are copied back into it. checkDoneBtn toggles the done and beforeShare
 * views together, so after each call exactly one of them is visible.
 */
package net.gallevio.lw.component.main.paster;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;

import com.example.adjust.LogCenter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.gallevio.lw.base.BaseActivity;
import net.gallevio.lw.base.BaseApplication;
import net.gallevio.lw.component.main.uiassistance.AbstractAssistant;
import net.gallevio.lw.data.StickerText;
import net.gallevio.lw.databinding.FragmentTakePictureBinding;
import net.gallevio.lw.databinding.IncludePasterlayoutBinding;
import net.gallevio.lw.sticker.ElementContainerView;
import net.gallevio.lw.sticker.Sticker;
import net.gallevio.lw.sticker.WsElement;
import net.gallevio.lw.utils.SoftKeyBroadManager;

public class PasterAssistant extends AbstractAssistant<IncludePasterlayoutBinding> {
    /**
     * Held weakly; changeText reads it only to init a default StickerText when it is passed null.
     */
    WeakReference<BaseActivity> activity;
    FragmentTakePictureBinding binding;
    /**
     * Set only by the four-argument constructor; with the three-argument one it stays null, and
     * new text elements get a null keyboard listener.
     */
    SoftKeyBroadManager softKeyBroadManager;
    /**
     * Usage stats built by collectInfo on upload success and dropped by cancelCollection after
     * reporting or clearing.
     */
    PasterUseInfo pasterUseInfo ;

    /**
     * Style template shared across text elements: onUpdateText binds it to each new element, and
     * changeText copies chosen values into it.
     */
    StickerText currentSticker = new StickerText();


    /**
     * Delegates to the main constructor first, so the manager is stored even when enable is false.
     */
    public PasterAssistant(BaseActivity baseActivity, FragmentTakePictureBinding binding,SoftKeyBroadManager softKeyBroadManager, boolean enable) {
        this(baseActivity,binding,enable);
        this.softKeyBroadManager = softKeyBroadManager;
    }

    /**
     * Keeps the done button in step with text selection. It is shown when a text element is
     * selected and hidden when one is deleted or ends a one-finger drag; paster elements don't
     * change it here.
     */
    ElementContainerView.DefaultElementActionListener listener = new ElementContainerView.DefaultElementActionListener() {

        @Override
        public void onDelete(WsElement e) {
            if(e instanceof TextElement){
                ((TextElement) e).clearFocus();
                checkDoneBtn(false);
            }
        }

        @Override
        public void onSelectedClick(WsElement e) {
            super.onSelectedClick(e);

        }

        @Override
        public void onSingleFingerMoveEnd(WsElement e) {
            if(e instanceof TextElement){
                checkDoneBtn(false);
            }
        }

        @Override
        public void onAdd(WsElement e) {

        }

        @Override
        public void onSelect(WsElement element) {
            super.onSelect(element);
            if(element instanceof TextElement){
                checkDoneBtn(true);

            }
        }

        // A tap on empty space acts like pressing done: it ends editing and deselects whatever is
        // selected.
        @Override
        public void onSingleTapBlankScreen(WsElement e) {
            Log.e("","点击空白处！！！"+e);
            binding.doneBtn.callOnClick();
        }
    };


    /**
     * When enable is false, it returns before anything is set, leaving activity, binding and
     * salvee null.
     */
    public PasterAssistant(BaseActivity baseActivity, FragmentTakePictureBinding binding , boolean enable){
        if(!enable){
            return;
        }

        activity = new WeakReference<>(baseActivity);
        // salvee is the layout binding kept by the base class; every container call below casts it
        // back to IncludePasterlayoutBinding.
        salvee = binding.pasterLayout;
        ((IncludePasterlayoutBinding)salvee).containerView.setDrawingCacheEnabled(true);

        // Sticker is initialised and currentSticker gets its defaults before any element can bind
        // it.
        Sticker.initialize(baseActivity);
        currentSticker.init(baseActivity.getApplicationContext());

        ((IncludePasterlayoutBinding)salvee).containerView.setNeedAutoUnSelect(false);

        ((IncludePasterlayoutBinding)salvee).containerView.addElementActionListener(listener);

        this.binding = binding;
        // checkIfEdit runs before unSelectElement, while the element is still selected; afterwards
        // beforeShare replaces the done button.
        binding.doneBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                ((IncludePasterlayoutBinding)salvee).containerView.checkIfEdit();
                ((IncludePasterlayoutBinding)salvee).containerView.unSelectElement();
                checkDoneBtn(false);
            }
        });

    }

    /**
     * Source-only int constants taken by notifyUpdate. The values are single bits, but
     * notifyUpdate matches exact values, so combined flags hit no case.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface NotifyUpdateType{
        int ADD_TEXT_ELEMENT = 0x1;
        int ADD_PASTER_ELEMENT = 0x2;
        int REMOVE_ELEMENT = 0x4 ;
        int UPDATE_ELEMENT = 0x8 ;
        int UPDATE_ALL_ELEMENT = 0x10;
        int CLEAR_ALL_ELEMENT = 0x20;
        int UPLOAD_SUCCESS = 0x40 ;
        int CLEAR = 0x80;
    }

    /**
     * Walks every element in the container, counting text and paster uses plus distinct font
     * types, text styles and paster keys. Paster stickers without a paster field are keyed by id,
     * while all that have one share key 999. For example, ids 5 and 5 plus one with a paster give
     * keys 5, 5 and 999, so pasterStyleCount is 2.
     */
    private void collectInfo(){
        List<WsElement> list = ((IncludePasterlayoutBinding)salvee).containerView.getElementList();
        pasterUseInfo = new PasterUseInfo();
        SparseIntArray pasterIdList = new SparseIntArray();
        Map<String,Integer> fontType = new HashMap<>();
        Map<Integer,Integer> fontStyle = new HashMap<>();

        for(int i = 0 ; i < list.size(); i++){
            WsElement element = list.get(i);
            if(element instanceof TextElement) {
                pasterUseInfo.textUseCount ++;

                StickerText stickerText = ((TextElement)element).getConfig();
                if(stickerText!=null) {
                    if(!fontType.containsKey(stickerText.fontType))
                        fontType.put(stickerText.fontType,0);
                    else
                        fontType.put("default",0);

                    // Text styles are counted by distinct config.getStyle() value.
                    if(!fontStyle.containsKey(stickerText.config.getStyle()))
                        fontStyle.put(stickerText.config.getStyle(),0);
                }
            }
            else if(element instanceof PasterElement) {
                pasterUseInfo.pasterUseCount ++;

                net.gallevio.lw.data.entity.response.Sticker sticker = ((PasterElement)element).sticker;
                if(sticker != null){
                    int key = 999;
                    if(sticker.paster == null){
                        key = sticker.id;
                    }

                    if(pasterIdList.get(key,0) == 0){
                        pasterIdList.put(key,key);
                    }

                }
            }
        }
        // Counts come from map and array sizes, so duplicate keys collapse to one.
        pasterUseInfo.pasterStyleCount = pasterIdList.size();
        pasterUseInfo.fontStyleCount = fontStyle.size();
        pasterUseInfo.fontTypeCount = fontType.size();

    }

    private void cancelCollection(){
        pasterUseInfo = null;
    }

    /**
     * Types without a case, such as ADD_PASTER_ELEMENT or UPDATE_ELEMENT, are ignored.
     */
    @Override
    public <T> void notifyUpdate(@NotifyUpdateType int type) {
        switch (type){
            // Deselects before clearing so no removed element stays selected, then redraws, shows
            // beforeShare again and drops any gathered stats.
            case NotifyUpdateType.CLEAR_ALL_ELEMENT:{
                ((IncludePasterlayoutBinding)salvee).containerView.unSelectElement();

                ((IncludePasterlayoutBinding)salvee).containerView.clearElement();

                ((IncludePasterlayoutBinding)salvee).containerView.update();

                checkDoneBtn(false);
                cancelCollection();
                break;
            }
            case NotifyUpdateType.ADD_TEXT_ELEMENT:{
                onUpdateText();
                break;
            }
            // Stats are gathered here when none exist, reported through LogCenter, then discarded
            // so the next upload counts afresh. The two success events fire only when at least one
            // paster key or font type was found.
            case NotifyUpdateType.UPLOAD_SUCCESS:{
                if(pasterUseInfo==null){
                    collectInfo();
                }
                if(pasterUseInfo.pasterStyleCount > 0)
                    LogCenter.useStickersSuccess();

                if(pasterUseInfo.fontTypeCount > 0)
                    LogCenter.useTextSuccess();

                LogCenter.useTextStyle(pasterUseInfo.fontStyleCount);

                LogCenter.useFontsCount(pasterUseInfo.fontTypeCount);

                LogCenter.useStickersCount(pasterUseInfo.pasterStyleCount);


                cancelCollection();
                break;
            }
            // Same clearing as CLEAR_ALL_ELEMENT, but it only hides the done button and leaves
            // beforeShare's visibility unchanged.
            case NotifyUpdateType.CLEAR:{
                ((IncludePasterlayoutBinding)salvee).containerView.unSelectElement();

                ((IncludePasterlayoutBinding)salvee).containerView.clearElement();

                ((IncludePasterlayoutBinding)salvee).containerView.update();

                binding.doneBtn.setVisibility(View.GONE);
                cancelCollection();
                break;
            }
        }
    }


    /**
     * Dispatches panel picks by runtime type. A StickerText restyles the selected text element; a
     * bare TextConfig is wrapped in a new StickerText that carries only that config; a response
     * Sticker adds a new image element. Other types are ignored.
     */
    @Override
    public <T> void onUpdate(T data) {
        if(data instanceof StickerText){
            changeText((StickerText) data);
            updateTextElement();
        }
        else if (data instanceof TextConfig){
            // Set here first, so the config comparison in changeText finds the two equal and
            // leaves currentSticker's config as is.
            currentSticker.config = (TextConfig) data;
            StickerText stickerText = new StickerText();
            stickerText.config = (TextConfig) data;
            changeText(stickerText);
            updateTextElement();
        }
        else if(data instanceof net.gallevio.lw.data.entity.response.Sticker){
            changeImage((net.gallevio.lw.data.entity.response.Sticker) data);
        }

    }

    /**
     * true shows done and hides beforeShare; false does the reverse.
     */
    private void checkDoneBtn(boolean isVisibility){
        binding.doneBtn.setVisibility(isVisibility?View.VISIBLE:View.GONE);
        binding.beforeShare.setVisibility(isVisibility?View.GONE:View.VISIBLE);
    }

    /**
     * The 250 by 250 element is added and selected before the sticker is set. setSticker loads at
     * once only if initView already built the image view; otherwise initView loads it later.
     */
    private void changeImage(net.gallevio.lw.data.entity.response.Sticker sticker){
        PasterElement pasterElement = new PasterElement(250,250);
        ((IncludePasterlayoutBinding)salvee).containerView.unSelectElement();
        ((IncludePasterlayoutBinding)salvee).containerView.addSelectAndUpdateElement(pasterElement);
        pasterElement.setSticker(sticker);

    }


    /**
     * Adds a text element sized from the screen width in pixels and bound to currentSticker, so it
     * starts with the last chosen style. It then becomes the only selection and the done button is
     * shown.
     */
    private void onUpdateText(){
        LogCenter.useText();

        // 创建文字贴纸
        float width = BaseApplication.getInstance().getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        TextElement txtElement = new TextElement(width,500,width,150);
        txtElement.bindConfig(currentSticker);

        txtElement.setSoftKeyboardListener(softKeyBroadManager);
        ((IncludePasterlayoutBinding)salvee).containerView.unSelectElement();
        ((IncludePasterlayoutBinding)salvee).containerView.addSelectAndUpdateElement(txtElement);

        checkDoneBtn(true);
    }


    /**
     * Refreshes the selected element only when it is a text element; with no selection or a paster
     * selected, nothing happens.
     */
    private void updateTextElement(){
        if(((IncludePasterlayoutBinding)salvee).containerView.getSelectElement() != null){
            if(((IncludePasterlayoutBinding)salvee).containerView.getSelectElement() instanceof TextElement){
                ((TextElement)((IncludePasterlayoutBinding)salvee).containerView.getSelectElement()).updateConfig();
            }
        }
    }


    /**
     * Binds the style to the selected text element, then copies its fields into currentSticker. A
     * color of -1, an empty fontType or a toColor of 0 is not copied, so the earlier choice stays.
     * With no text element selected, nothing changes.
     */
    private void changeText(@Nullable StickerText stickerText){
        if(stickerText == null){
            stickerText = new StickerText();
            stickerText.init(activity.get());
        }

        if(((IncludePasterlayoutBinding)salvee).containerView.getSelectElement() != null){
            if(((IncludePasterlayoutBinding)salvee).containerView.getSelectElement() instanceof TextElement){
                ((TextElement)((IncludePasterlayoutBinding)salvee).containerView.getSelectElement()).bindConfig(stickerText);
                if(stickerText.color != -1){
                    currentSticker.color  = stickerText.color;
                }
                if(!TextUtils.isEmpty(stickerText.fontType)){
                    currentSticker.fontType  = stickerText.fontType;
                }
                if(stickerText.toColor != 0){
                    currentSticker.toColor  = stickerText.toColor;
                }
                if(stickerText.config != currentSticker.config){
                    currentSticker.config = stickerText.config;
                }
            }
        }
    }


    /**
     * Counters filled by collectInfo for one upload report.
     */
    class PasterUseInfo{
        int textUseCount;
        int pasterUseCount;
        int fontStyleCount;
        int fontTypeCount;
        int pasterStyleCount;
    }

}
