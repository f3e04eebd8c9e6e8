/*
 * Sizes and spaces the cells of a RecyclerView grid: the three-argument constructor divides the
 * available width, minus the gaps, evenly among spanCount columns, and getItemOffsets writes that
 * size into each child's layout params before setting its offsets.
 */
package net.gallevio.lw.component.main.holders;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SmallImageDecoration extends RecyclerView.ItemDecoration {
    int spanCount;
    int seprateSize;
    int usageSize;
    int dividerWidthSum;

    int width, height;

    public SmallImageDecoration(int spanCount, int seprateSize) {
        this.spanCount = spanCount;
        dividerWidthSum = (spanCount - 1) * seprateSize;
        this.seprateSize = seprateSize;
    }

    public SmallImageDecoration(int spanCount, int seprateSize, int seperateWidth) {
        this(spanCount, seprateSize);
        usageSize = seperateWidth - dividerWidthSum;
        // Example: spanCount 3, seprateSize 10 and seperateWidth 320 give gaps of 20, usable width
        // 300 and cells of 100 by 100; the two-argument constructor leaves both sizes at 0.
        width = height = usageSize / spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position >= 0) {
            initViewSize(view);
            // With spanCount 3, columns 0 and 1 get a right gap and the last column gets none.
            int rightMargin = position % spanCount == 0 || position % spanCount == 1 ? seprateSize : 0;
            outRect.set(0, seprateSize / 2, rightMargin, 0);
        } else {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }

    private void initViewSize(View view) {
        int oldWidth = view.getLayoutParams().width;
        int oldHeight = view.getLayoutParams().height;
        if(oldWidth == 0 || oldHeight == 0 || oldWidth != width || oldHeight != height) {
            view.getLayoutParams().width = width;
            view.getLayoutParams().height = height;
        }
    }
}
