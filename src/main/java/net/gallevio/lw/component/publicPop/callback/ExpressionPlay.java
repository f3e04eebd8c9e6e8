/*
 * Receives an emoticon product entry so that its animation can be played.
 */
package net.gallevio.lw.component.publicPop.callback;

import net.gallevio.lw.data.entity.response.ReEmoticonProductListResource;

public interface ExpressionPlay {

    void playAnimation(ReEmoticonProductListResource.ItemProduct.ListBeam listBeam);

}
