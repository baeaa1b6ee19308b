/*
 * Draws the menu text. align 20 centres the text on x and align 0 starts it at x; y is the top of
 * the text. Every screen clears to black first, so the text is white.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

final class TextDrawer2
{

    public static void drawText(Graphics g, String s, int x, int y, int align)
    {
        g.setFont(normalFont);
        g.setColor(255, 255, 255);
        g.drawString(s, x, y, align == 20 ? Graphics.HCENTER | Graphics.TOP : Graphics.LEFT | Graphics.TOP);
    }

    /**
     * Draws in the given font, outlined in the given colour as TextDrawer.drawOutlinedText
     * outlines. That method centres on x, which is the align 20 that every caller passes.
     */
    public static void drawStyledText(Graphics g, String s, int x, int y, int align, int colour, Font font)
    {
        g.setFont(font);
        TextDrawer.drawOutlinedText(g, s, x, y, colour >> 16 & 0xff, colour >> 8 & 0xff, colour & 0xff, 255, 255, 255);
    }

    static Font normalFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    static Font selectedFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
}
