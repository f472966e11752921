// Stand-in for PremiumHelper's support addresses for the rate dialog.
package ratedialog;

public class SupportEmails {
    public final String email;
    public final String vipEmail;

    public SupportEmails(String email, String vipEmail) {
        this.email = email;
        this.vipEmail = vipEmail;
    }
}
