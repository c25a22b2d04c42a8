/*
 * Turns web addresses, email addresses and street addresses in a TextView into clickable
 * FennelinURLSpan links. applyLinks first clears old URL spans, then gathers ranges from the web
 * URL pattern, the email pattern and WebView's address finder. It sorts these, drops overlaps and
 * spans each range left. addLinks links the view's own Spannable text in place, or links a copy
 * and sets it back, and makes sure the links respond to taps.
 */
package com.fennelin.ps.lockscreen.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.URLSpan;
import android.util.Patterns;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/***
 * 将一些文字加上链接
 */
public final class LinkifyUtil {

    public static final LinkFilter NO_AT_FILTER = new AtSignLinkFilter();

    /**
     * Accepts only matches holding at least five digits.
     */
    public static final LinkFilter PHONE_FILTER = new PhoneNumberLinkFilter();

    public static final LinkTransform EMPTY_TRANSFORM = new DefaultLinkTransform();

    /**
     * Sorts by start, with the longer range first when starts tie, then checks neighbours. When a
     * overlaps b, b is dropped if a contains it; otherwise the longer one stays. Equal lengths
     * keep both. E.g. a=[0,10), b=[5,12) drops b (10 > 7); a=[0,4), b=[2,12) drops a (4 < 10).
     */
    private static final void removeOverlaps(ArrayList<LinkRange> links) {
        Collections.sort(links, new SpanOffsetComparator());

        int len = links.size();
        int i = 0;

        while (i < len - 1) {
            LinkRange a = links.get(i);
            LinkRange b = links.get(i + 1);

            int remove = -1;

            // a.end == b.start counts as adjacent, not overlapping, so both are kept.
            if (a.start <= b.start && a.end > b.start) {
                if (b.end <= a.end) {
                    remove = i + 1;
                } else if ((a.end - a.start) > (b.end - b.start)) {
                    remove = i + 1;
                } else if ((a.end - a.start) < (b.end - b.start)) {
                    remove = i;
                }

                if (remove != -1) {
                    links.remove(remove);
                    // After a removal i does not move, so the new neighbour is checked against the
                    // range at i.
                    len--;
                    continue;
                }
            }

            i++;
        }
    }

    /**
     * Repeatedly asks WebView.findAddress for the first address in what is left of the text and
     * records it as a geo: link at absolute offsets. It then cuts the text after that address;
     * base holds how much has been cut. E.g. a first address at 5..20 gives range 5..20, and the
     * search goes on from 20 with base 20.
     */
    private static final void addMapLinks(ArrayList<LinkRange> links, Spannable s) {
        String string = s.toString();
        String address;
        int base = 0;

        while ((address = WebView.findAddress(string)) != null) {
            int start = string.indexOf(address);

            // If the returned text is not found word for word, scanning stops.
            if (start < 0) {
                break;
            }

            LinkRange linkSpec = new LinkRange();
            int length = address.length();
            int end = start + length;

            linkSpec.start = base + start;
            linkSpec.end = base + end;

            // The text is trimmed before encoding, so the continue on an encoding failure still
            // moves the scan forward.
            string = string.substring(end);
            base += end;

            String encodedAddress = null;

            try {
                encodedAddress = URLEncoder.encode(address, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                continue;
            }

            // geo:0,0?q= asks a map app to search for the encoded address.
            linkSpec.url = "geo:0,0?q=" + encodedAddress;
            links.add(linkSpec);
        }
    }

    private static final void addPatternLinks(ArrayList<LinkRange> links, Spannable spannable, Pattern pattern,
            String[] schemes, LinkFilter filter) {
        Matcher m = pattern.matcher(spannable);
        while (m.find()) {
            int start = m.start();
            int end = m.end();

            // A null filter accepts every match.
            if (filter != null && !filter.accept(spannable, start, end)) {
                continue;
            }

            LinkRange spec = new LinkRange();
            String url = m.group(0);

            boolean hasPrefix = false;
            for (int i = 0; i < schemes.length; i++) {
                // Case-insensitive prefix test against each scheme in turn; the first match wins.
                if (url.regionMatches(true, 0, schemes[i], 0, schemes[i].length())) {
                    hasPrefix = true;

                    if (!url.regionMatches(false, 0, schemes[i], 0, schemes[i].length())) {
                        // Replace the scheme with the lower-case version, but preserve the rest of the text
                        url = schemes[i] + url.substring(schemes[i].length());
                    }
                    break;
                }
            }

            if (!hasPrefix) {
                // schemes must hold at least one entry.
                url = schemes[0] + url;
            }

            spec.url = url;
            spec.start = start;
            spec.end = end;
            links.add(spec);
        }
    }

    /**
     * Returns whether any link was added. The old URL spans are removed even when no new link is
     * found.
     */
    private static boolean applyLinks(Spannable s) {
        // Existing URLSpans, FennelinURLSpan included, are removed first, so repeated calls do not
        // stack links.
        URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);

        for (int i = spans.length - 1; i >= 0; i--) {
            s.removeSpan(spans[i]);
        }

        ArrayList<LinkRange> links = new ArrayList<LinkRange>();
        addPatternLinks(links, s, Patterns.WEB_URL, new String[] {
                "http://", "https://", "rtsp://"
        }, LinkifyUtil.NO_AT_FILTER);
        
        addPatternLinks(links, s, Patterns.EMAIL_ADDRESS, new String[] {
            "mailto:"
        }, null);

        addMapLinks(links, s);

        // Overlaps are resolved only after all three sources are collected, so matches from
        // different sources compete by length.
        removeOverlaps(links);

        if (links.size() == 0) {
            return false;
        }

        // 添加链接
        for (LinkRange linkSpec : links) {
            String url = linkSpec.url;
            int start = linkSpec.start;
            int end = linkSpec.end;
            // EXCLUSIVE_EXCLUSIVE: text typed at either edge of a link does not extend it.
            s.setSpan(new FennelinURLSpan(url), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return true;
    }

    /**
     * Returns true only when at least one link was added. Text that is not Spannable is copied,
     * and the copy replaces the view's text only when links were found.
     */
    public static final boolean addLinks(TextView text) {
        CharSequence t = text.getText();

        if (t instanceof Spannable) {
            if (applyLinks((Spannable) t)) {
                ensureLinkMovement(text);
                return true;
            } else {
                return false;
            }
        } else {
            SpannableString s = SpannableString.valueOf(t);

            if (applyLinks(s)) {
                ensureLinkMovement(text);
                text.setText(s);
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Sets LinkMovementMethod only when the view does not already have one and its links are
     * clickable; without it, taps on the spans do nothing.
     */
    private static final void ensureLinkMovement(TextView t) {
        MovementMethod m = t.getMovementMethod();

        if (m == null || !(m instanceof LinkMovementMethod)) {
            if (t.getLinksClickable()) {
                t.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }
}
