package com.dalrerio.rmc.entity;

/**
 * One row of a check sheet being filled in: a group header (ID < 0) or an item. ItemType is
 * "Date", "Number", "Text", "MultiText", "Image", or blank for a Y/N/NA item; ItemExpression
 * is the accepted range. DoCnt (answered items of a header) and Open (header expanded) are
 * kept on the client only.
 */
public class DangerCheckTemplateTaskDetailBean extends DangerCheckTaskDetailBean {
    private String ItemType;
    private String ItemExpression;
    private int DoCnt;
    private boolean Open;

    public String getItemType() { return ItemType; }
    public String getItemExpression() { return ItemExpression; }
    public int getDoCnt() { return DoCnt; }
    public void setDoCnt(int value) { DoCnt = value; }
    public boolean isOpen() { return Open; }
    public void setOpen(boolean value) { Open = value; }

    /**
     * Judges an entered value against ItemExpression and returns the check result: "" for a blank
     * value (not answered), "Y" when it complies (always when there is no expression, and for
     * images), otherwise "N". Number and Date items take a range "a~b" (either end may be left
     * out) or a comparison ">=a", "<=a", ">a", "<a", "=a"; dates compare as yyyy-MM-dd text, so
     * "2024-01-01~2024-12-31" accepts "2024-06-30". Text items comply when the value equals one
     * of the accepted values separated by "," or ";". A number that does not parse gives "N".
     */
    public String calcCheckResult(String value) {
        if (value == null || value.trim().isEmpty()) {
            return "";
        }
        String exp = ItemExpression == null ? "" : ItemExpression.trim();
        if (exp.isEmpty() || "Image".equals(ItemType)) {
            return "Y";
        }
        value = value.trim();
        boolean number = "Number".equals(ItemType);
        if (!number && !"Date".equals(ItemType)) {
            for (String s : exp.split("[,;，；]")) {
                if (s.trim().equals(value)) {
                    return "Y";
                }
            }
            return "N";
        }
        try {
            int i = exp.indexOf('~');
            if (i >= 0) {
                String lo = exp.substring(0, i).trim(), hi = exp.substring(i + 1).trim();
                return (lo.isEmpty() || compare(value, lo, number) >= 0)
                        && (hi.isEmpty() || compare(value, hi, number) <= 0) ? "Y" : "N";
            }
            String op = exp.replaceAll("^([<>=]*).*$", "$1");
            int c = compare(value, exp.substring(op.length()).trim(), number);
            boolean ok;
            switch (op) {
                case ">": ok = c > 0; break;
                case ">=": ok = c >= 0; break;
                case "<": ok = c < 0; break;
                case "<=": ok = c <= 0; break;
                default: ok = c == 0;
            }
            return ok ? "Y" : "N";
        } catch (NumberFormatException e) {
            return "N";
        }
    }

    private static int compare(String a, String b, boolean number) {
        return number ? Double.compare(Double.parseDouble(a), Double.parseDouble(b)) : a.compareTo(b);
    }
}
