package com.lordanor.callrecorder.ui.custom.search

import android.content.Context
import android.content.res.TypedArray
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.lordanor.callrecorder.R
import com.lordanor.callrecorder.application.extinsions.clearText
import com.lordanor.callrecorder.application.extinsions.hideView
import com.lordanor.callrecorder.application.extinsions.showView

/**
 * attrs is non-null, so this view can only be built from XML or with an explicit attribute set.
 */
class CustomSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), TextWatcher {


    private lateinit var typedArray: TypedArray
    private lateinit var etSearch: AppCompatEditText
    private lateinit var ivFilter: AppCompatImageButton
    private lateinit var ivActive: AppCompatImageView
    private var searchTextChangeListener: SearchTextChangeListener? = null

    init {
        initViews(attrs)
    }

    private fun initViews(attributeSet: AttributeSet) {

        val view = LayoutInflater.from(context).inflate(R.layout.layout_search, this, true)

        typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CustomSearchView)
        etSearch = view.findViewById(R.id.editSearch)
        // It reports onFilterClick() when tapped.
        ivFilter = view.findViewById(R.id.ivFilter)
        ivActive = view.findViewById(R.id.ivActive)

        // Null when the search_hint attribute is not set, which leaves the hint empty.
        etSearch.hint = typedArray.getText(R.styleable.CustomSearchView_search_hint)
        typedArray.recycle()

        ivFilter.setOnClickListener {
            searchTextChangeListener?.onFilterClick()


        }

        setEditorActionListener()

        etSearch.addTextChangedListener(this)

    }

    private fun setEditorActionListener() {
        // Only the search action is consumed. Other IME actions return false and fall through to
        // the default editor handling.
        etSearch.setOnEditorActionListener { textView, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The query is trimmed, so "  abc " is reported as "abc".
                searchTextChangeListener?.onSearch(etSearch.text.toString().trim())
                return@setOnEditorActionListener true
            }

            return@setOnEditorActionListener false
        }
    }

    fun addActiveFilter() {
        ivActive.showView()
    }

    override fun afterTextChanged(editable: Editable?) = Unit

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

    fun clear() {
        etSearch.clearText()
    }

    fun getText() = etSearch.text.toString().trim()

    fun setText(query: String) {
        etSearch.setText(query)
    }

    /**
     * Fires on every edit, including setText() and clear(). The listener gets the whole trimmed
     * text, not the changed range.
     */
    override fun onTextChanged(query: CharSequence?, start: Int, before: Int, count: Int) {
        searchTextChangeListener?.onQueryChanged(etSearch.text.toString().trim())
    }

    fun removeActiveFilter() {
        ivActive.hideView()
    }

    interface SearchTextChangeListener {
        fun onQueryChanged(query: String)
        fun onSearch(query: String)
        fun onFilterClick()
    }

    fun setSearchTextChangeListener(
        searchTextChangeListener: SearchTextChangeListener
    ) {
        this.searchTextChangeListener = searchTextChangeListener
    }
}
