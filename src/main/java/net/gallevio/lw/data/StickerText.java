/*
 * Holds the style state of one text sticker: its text, colour resource ids, resolved colours,
 * size, font and a TextConfig. Each constructor sets a different set of fields, and init resolves
 * mainColor into the three colour fields.
 */
package net.gallevio.lw.data;

import android.content.Context;

import net.gallevio.lw.R;
import net.gallevio.lw.component.main.paster.TextConfig;

public class StickerText  {

    public String value; // 创建初始显示字
    public int selectColor = R.color.color_ea7601; // 选择颜色
    public int defaultColor = R.color.white; // 默认颜色
    public float textSizeSP = 24f; //字体大小
    public int mainColor = R.color.main_00;
    public int fromColor; //范围选择开始颜色
    public int toColor; //范围选择结束颜色
    public int color; //搭配右边滑动选择的颜色
    public String fontType; //选择字体
    public boolean select;
    public TextConfig config;

    public StickerText() {
        this.config = TextConfig.createTextConfig(1);
    }

    /**
     * Only the no-argument constructor creates config; this constructor and the fontType one leave
     * it null.
     */
    public StickerText(int color) {
        this.color = color;
    }

    /**
     * Also overwrites color, so a colour passed to the constructor is lost once init runs.
     */
    public void init(Context context){
        this.fromColor = context.getResources().getColor(mainColor);
        this.toColor = context.getResources().getColor(mainColor);
        this.color = context.getResources().getColor(mainColor);
    }

    public StickerText(String fontType) {
        this.fontType = fontType;
    }
}
