// Stand-in for PremiumHelper's rate dialog style: colour resources, any of which may be null.
package ratedialog;

public class RateDialogStyle {
    public final Integer buttonColor;
    public final Integer disabledButtonColor;
    public final Integer buttonTextColor;
    public final Integer backgroundColor;
    public final Integer textColor;
    public final Integer starColor;

    public RateDialogStyle(Integer buttonColor, Integer disabledButtonColor, Integer buttonTextColor,
                           Integer backgroundColor, Integer textColor, Integer starColor) {
        this.buttonColor = buttonColor;
        this.disabledButtonColor = disabledButtonColor;
        this.buttonTextColor = buttonTextColor;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.starColor = starColor;
    }
}
