// Stand-in for the ads SDK's AdView, which no registry here serves: a plain, empty view that the layout
// inflates and that keeps the last request it was given. It loads and shows no ad.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View
{
    private AdRequest request;

    /**
     * Passes attrs only to View, so any ad unit or ad size set in the layout is ignored here,
     * unlike the ads SDK's AdView, which reads them from the layout.
     */
    public AdView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void loadAd(AdRequest request)
    {
        this.request = request;
    }

    public AdRequest getRequest()
    {
        return request;
    }
}
