/*
 * Slides the take-picture screen's bottom view with MoveUpAnimation and records each animation it
 * starts. notifyUpdate(1) starts one slide; notifyUpdate(0) reverses every recorded slide and
 * forgets them all; other types do nothing.
 */
package net.gallevio.lw.component.main.uiassistance;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.gallevio.lw.component.animation.IAnimation;
import net.gallevio.lw.component.animation.MoveUpAnimation;
import net.gallevio.lw.databinding.FragmentTakePictureBinding;

public class AnimationAssistant extends AbstractAssistant<FragmentTakePictureBinding>{

    List<IAnimation> animations = new ArrayList<>();

    public AnimationAssistant(FragmentTakePictureBinding binding){
        super(binding);
    }

    @Override
    public <T> void notifyUpdate(int type) {
        switch (type){
            case 0:{
                for(int i = 0;i<animations.size();i++){
                    animations.get(i).reverse();
                }
                animations.clear();
                break;
            }
            case 1:{
                // The distance is the gap between the bottom view's top and its parent's height: a
                // 1000px parent with the view's top at 800px gives 200, which is passed as -200.
                int mdpi = ((View)salvee.bottomView.getParent()).getHeight() - salvee.bottomView.getTop();
                IAnimation moveUp = new MoveUpAnimation().moveUp(salvee.bottomView, -mdpi, 0, 0);
                animations.add(moveUp);
                break;
            }
        }
    }
}
