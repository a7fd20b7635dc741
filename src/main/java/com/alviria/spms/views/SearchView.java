/*
 * A search bar built by inflating common_search_layout into this LinearLayout and styling its
 * EditText and background block from the Search_View XML attributes. On an Enter key-down in the
 * field, it passes the trimmed text to the ICallBack set by setOnClickSearch, if there is one. The
 * two- and three-argument constructors call initAttrs before initView, because initView applies
 * the values that initAttrs reads. The one-argument constructor skips initAttrs, so initView
 * applies the fields' Java defaults: color 0, a null hint and a null size.
 */
package com.alviria.spms.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alviria.spms.R;
import com.alviria.spms.interfaces.ICallBack;

public class SearchView extends LinearLayout implements View.OnKeyListener {

    private Context context;
    private EditText et_search;
    private ICallBack mCallBack;
    //textSize
    private Float textSizeSearch;
    private int textColorSearch;
    private String textHintSearch;
    private int searchBlockHeight;
    private int searchBlockColor;
    //布局控件
    private LinearLayout search_block;

    public SearchView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttrs(context, attrs);
        initView();
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttrs(context, attrs);
        initView();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Search_View);
        // Defaults when an attribute is missing: the input's own text size, block height 150,
        // text in colorText, block in white.
        textSizeSearch = typedArray.hasValue(R.styleable.Search_View_textSizeSearch) ? typedArray.getDimension(R.styleable.Search_View_textSizeSearch, 20) : null;
        textColorSearch = typedArray.getColor(R.styleable.Search_View_textColorSearch, context.getResources().getColor(R.color.colorText));
        textHintSearch = typedArray.getString(R.styleable.Search_View_textHintSearch);

        searchBlockHeight = typedArray.getInteger(R.styleable.Search_View_searchBlockHeight, 150);
        searchBlockColor = typedArray.getColor(R.styleable.Search_View_searchBlockColor, context.getResources().getColor(R.color.white));
        // The TypedArray must not be read after recycle, so every value is copied into fields
        // first.
        typedArray.recycle();
    }

    private void initView() {
        //加载布局
        LayoutInflater.from(context).inflate(R.layout.common_search_layout, this);

        et_search = (EditText) findViewById(R.id.et_search);
        //设置属性
        et_search.setTextColor(textColorSearch);
        if (textSizeSearch != null) {
            // COMPLEX_UNIT_PX is used because getDimension has already converted the value to
            // pixels; the default sp unit would scale it a second time.
            et_search.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeSearch);
        }
        et_search.setHint(textHintSearch);
        search_block = (LinearLayout) findViewById(R.id.search_block);
        //设置block属性
        search_block.setBackgroundColor(searchBlockColor);
        et_search.setOnKeyListener(this);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        //判断是否是回车键
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mCallBack != null) {
                mCallBack.SearchAction(et_search.getText().toString().trim());
            }
        }
        // Returning false leaves the key event unconsumed, so the EditText's own handling of Enter
        // still runs.
        return false;
    }

    /**
     * Replaces any earlier callback; passing null turns the search action off.
     */
    public void setOnClickSearch(ICallBack callBack) {
        mCallBack = callBack;
    }
}
