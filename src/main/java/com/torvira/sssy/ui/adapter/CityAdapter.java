/*
 * Binds the PickAreaBean items in the base adapter's data list to city rows that show only the
 * name, with the letter view always hidden. As a SectionIndexer it maps a section character code
 * to the first item whose sort string starts with it, and maps a position back to a character
 * code. The sort string comes from CharacterParser, except for names starting with "重", which are
 * special-cased.
 */
package com.torvira.sssy.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.base.MYBaseAdapter;
import com.torvira.sssy.R;
import com.torvira.sssy.model.bean.PickAreaBean;
import com.torvira.sssy.util.CharacterParser;

/**
 * City list of PickAreaBean items; the section methods work on their names.
 */
public class CityAdapter extends MYBaseAdapter implements SectionIndexer {

    private boolean isZimo = true;

    public void setIsZimo(boolean isZimo) {
        this.isZimo = isZimo;
    }

    public CityAdapter(Context context) {
        super(context);
    }
    private int tagPosition = -1;

    public void setTagPosition(int position){
        this.tagPosition = position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when the list supplies no recycled view; a recycled view is rebound in
            // place.
            convertView = View.inflate(context, R.layout.item_list_city, null);
        }
        PickAreaBean mBean = (PickAreaBean) data.get(position);
        TextView tv_city = $(convertView, R.id.tv_city);
        TextView tv_zimo = $(convertView, R.id.tv_zimo);
        tv_zimo.setVisibility(View.GONE);
        tv_city.setText(mBean.getName());
        return convertView;
    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    /**
     * Scans from the top. With section 'b' (98) it returns the first index whose sort string
     * begins with the char 98, or -1 when none does. The comparison uses exact char codes, so 'B'
     * and 'b' differ.
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr;
            if (((PickAreaBean) data.get(i)).getName().startsWith("重")) {
                sortStr = "从";
            } else {
                sortStr = CharacterParser.getInstance().getSpelling(((PickAreaBean) data.get(i)).getName());
            }

            char firstChar = sortStr.charAt(0);

            if (firstChar == sectionIndex)
                return i;
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return ((PickAreaBean) data.get(position)).getName().startsWith("重") ? 'c' : (int) CharacterParser.getInstance().getSpelling(((PickAreaBean) data.get(position)).getName()).charAt(0);
    }

}
