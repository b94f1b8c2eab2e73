/*
 * Stand-in for MarkdownView (us.feras.mdv:markdownview), which no registry here serves. A WebView
 * whose loadMarkdown turns the markdown into HTML with commonmark (org.commonmark:commonmark) and
 * loads it with the given stylesheet.
 */
package us.feras.mdv;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.commonmark.parser.Parser;
import org.commonmark.renderer.html.HtmlRenderer;

public class MarkdownView extends WebView {

    public MarkdownView(Context context) {
        super(context);
    }

    public MarkdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Renders the markdown text and loads it as a page that links the stylesheet at cssFileUrl. */
    public void loadMarkdown(String txt, String cssFileUrl) {
        String body = HtmlRenderer.builder().build().render(Parser.builder().build().parse(txt));
        String html = "<html><head><link rel='stylesheet' type='text/css' href='" + cssFileUrl + "' /></head>"
                + "<body>" + body + "</body></html>";
        loadDataWithBaseURL("fake://", html, "text/html", "UTF-8", null);
    }

    public void loadMarkdown(String txt) {
        loadMarkdown(txt, null);
    }
}
