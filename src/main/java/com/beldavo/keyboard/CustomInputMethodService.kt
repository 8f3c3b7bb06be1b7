/*
 * Turns key presses from the keyboard view into edits on the current input connection and switches
 * the shown keyboard page. Language entries are read from resources into parallel lists, which are
 * then grouped as four pages (normal, shift, all caps, symbols) per language index in
 * keyboardsByLanguage. The view receives that map once it is inflated. Key codes are loaded into
 * companion fields in onCreate. A stack of committed text lengths lets delete remove a whole emoji
 * at once.
 */
package com.beldavo.keyboard

import android.content.Context
import android.content.res.TypedArray
import android.inputmethodservice.InputMethodService
import android.inputmethodservice.Keyboard
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.collection.SparseArrayCompat
import com.beldavo.keyboard.model.KeyboardLayout
import com.beldavo.keyboard.prefs.PreferenceStore
import com.beldavo.keyboard.style.KeyStyle
import com.beldavo.keyboard.style.KeyboardStyle
import com.beldavo.keyboard.style.Styles
import com.beldavo.keyboard.views.inputmethodview.CustomInputMethodView
import com.beldavo.keyboard.views.inputmethodview.KeyCodesListener
import kotlin.properties.Delegates

/**
 * The input method service for the keyboard.
 */
class CustomInputMethodService : InputMethodService(), KeyCodesListener {
    private lateinit var preferences: PreferenceStore
    private val languageNames = mutableListOf<String>()
    private val languageLayoutIds = mutableListOf<Int>()
    private val languageShiftLayoutIds = mutableListOf<Int>()

    private val languageAllCapsIds = mutableListOf<Int>()

    private val languageSymbolIds = mutableListOf<Int>()

    /**
     * Outer key is the language index and inner key the page index 0 to 3.
     */
    private val keyboardsByLanguage = SparseArrayCompat<SparseArrayCompat<KeyboardLayout>>()

    private var currentLanguageIndex = 0

    /**
     * Shift and unshift press times are compared with each other to detect a quick shift then
     * unshift (or the reverse) that locks caps.
     */
    private var lastShiftPressTime = 0L
    private var lastUnshiftPressTime = 0L
    private var shiftLocked = false

    // Lengths of the committed inputs, used to size deletions.
    private val committedLengths = ArrayList<Int>()
    private lateinit var customInputMethodView: CustomInputMethodView
    private lateinit var keyboardNormal: KeyboardLayout
    private lateinit var keyboardShift: KeyboardLayout
    private lateinit var keyboardAllCaps: KeyboardLayout
    private lateinit var keyboardSymbol: KeyboardLayout

    private fun resolveColor(clr: Int): Int {
        return resources.getColor(clr, null)
    }

    // Page index: 0 normal, 1 shift, 2 all caps, 3 symbols.
    private var currentKeyboardPage: Int? by Delegates.observable<Int?>(null) { _, _, new ->
        new?.let {
            customInputMethodView.showKeyboardPage(it)
        }
    }

    private fun initialize() {
        // Clearing first stops the lists from gaining duplicates, because initialize runs both
        // from onCreate and from onInitializeInterface.
        resetLanguages()
        loadLanguages()
        applyKeyboardColors()
        loadCurrentLanguage()
    }

    private fun initPreferences() {
        preferences = PreferenceStore(applicationContext)
    }

    private fun loadKeycodes() = with(resources) {
        // These replace the STUB values in the companion; until this runs, every custom key code
        // is -777.
        keycodeUnshift = getInteger(R.integer.keycode_unshift)
        keycodeAbc = getInteger(R.integer.keycode_abc)
        keycodeSym = getInteger(R.integer.keycode_sym)


        getInteger(R.integer.keycode_space)
        keycodeSwitchNext = getInteger(R.integer.keycode_switch_next_keyboard)
    }


    private fun loadLanguages() {
        // Each entry names a nested typed array laid out as name, normal layout, shift layout,
        // all-caps layout, symbol layout, at indexes 0 to 4. A missing resource reads as -1 and
        // throws.
        val arr = resources.obtainTypedArray(R.array.languages)
        var langArr: TypedArray? = null

        val keyboardPages = SparseArrayCompat<KeyboardLayout>()
        for (i in 0 until arr.length()) {
            val resId = arr.getResourceId(i, -1)
            if (resId == -1) throw IllegalStateException("Invalid language array resource")
            langArr = resources.obtainTypedArray(resId)

            langArr?.let { current ->
                val name = current.getString(0)
                val layoutId = current.getResourceId(1, -1)
                val shiftLayoutId = current.getResourceId(2, -1)
                val allCapsLayoutId = current.getResourceId(3, -1)
                val symbolId = current.getResourceId(4, -1)
                if (name == null || layoutId == -1 || shiftLayoutId == -1 || symbolId == -1 || allCapsLayoutId == -1)
                    throw IllegalStateException("Make sure the arrays resources contain name, xml, and shift xml")

                languageNames += name
                languageLayoutIds += layoutId
                languageShiftLayoutIds += shiftLayoutId
                languageAllCapsIds += allCapsLayoutId
                languageSymbolIds += symbolId
            }


            // The four layouts are rebuilt on each pass from the lists filled so far, so entry i
            // is built from languages 0 through i.
            keyboardNormal = KeyboardLayout(
                this,
                languageLayoutIds.toList(),
                0,
                languageNames.toList()
            )
            keyboardShift = KeyboardLayout(
                this,
                languageShiftLayoutIds.toList(),
                1,
                languageNames.toList()
            )
            keyboardAllCaps = KeyboardLayout(
                this, languageAllCapsIds.toList(),
                2, languageNames.toList()
            )
            keyboardSymbol = KeyboardLayout(
                this, languageSymbolIds.toList(),
                3, languageNames.toList()
            )


            keyboardPages.clear()
            keyboardPages.append(0, keyboardNormal)
            keyboardPages.append(1, keyboardShift)
            keyboardPages.append(2, keyboardAllCaps)
            keyboardPages.append(3, keyboardSymbol)
            // The clone gives each language its own page map, since keyboardPages is cleared and
            // reused on the next pass.
            keyboardsByLanguage.put(i, keyboardPages.clone())
            langArr?.recycle()
        }
        arr.recycle()
    }

    private fun loadCurrentLanguage() {
        // Falls back to language 0 when nothing is stored.
        currentLanguageIndex = preferences.readInt(PREF_KEY_CURRENT_LANGUAGE, 0)
    }


    private fun applyKeyboardColors() {
        Styles.INSTANCE.setKeyboardStyle(KeyboardStyle(resolveColor(R.color.default_keyboard_background_color)))
        Styles.INSTANCE.setKeyStyle(
            KeyStyle(
                resolveColor(R.color.default_key_normal_background_color),
                resolveColor(R.color.default_key_pressed_background_color),
                getColor(R.color.default_key_func_background_color),
                getColor(R.color.default_key_pressed_func_background_color),
                resolveColor(R.color.default_key_shadow_color),
                resolveColor(R.color.default_key_label_color),
                // The mask (bits 64 to 4096) gives the defaults for the seven float arguments.
                0f, 0f, 0f, 0f, 0f, 0f, 0f, 8128, null
            )
        )
    }

    private fun resetLanguages() {
        languageNames.clear()
        languageLayoutIds.clear()
        languageShiftLayoutIds.clear()
        languageAllCapsIds.clear()
        languageSymbolIds.clear()
        keyboardsByLanguage.clear()
        // Uses the null case of the observer, so this is safe to run before the view exists.
        currentKeyboardPage = null
    }

    override fun onCodesUpdated(keyCode: Int, codes: IntArray?, keyLabel: String) {
        val ic = currentInputConnection
        when {
            keyCode == Keyboard.KEYCODE_DELETE -> {
                // Seeds a length of 1 so removeLast has an entry when nothing was committed in
                // this session.
                if (committedLengths.isEmpty()) committedLengths += 1
                val selectedText = ic.getSelectedText(0)
                // With no selection, the last committed length is removed and deleted, e.g. an
                // emoji label of length 2 deletes two characters. An empty selection deletes one
                // character, and a non-empty one is replaced by empty text; neither of those pops
                // the stack.
                if (selectedText == null) {
                    ic.deleteSurroundingText(committedLengths.removeLast(), 0)
                } else if (selectedText.isEmpty()) {
                    ic.deleteSurroundingText(1, 0)
                } else {
                    ic.commitText("", 1)
                }

            }

            keyCode == keycodeAbc -> {
                currentKeyboardPage = 0
                return
            }

            keyCode == Keyboard.KEYCODE_SHIFT -> {
                // Example: unshift at 1000 ms, then shift at 1200 ms gives 200 ≤ 250, which locks
                // caps on page 2. A shift with no recent unshift shows page 1 unlocked.
                lastShiftPressTime = System.currentTimeMillis()
                if (lastShiftPressTime - lastUnshiftPressTime <= DOUBLE_TAP_WINDOW) {
                    shiftLocked = true
                    currentKeyboardPage = 2
                } else {
                    shiftLocked = false
                    currentKeyboardPage = 1
                }
                return
            }

            keyCode == keycodeUnshift -> {
                lastUnshiftPressTime = System.currentTimeMillis()
                // Mirrors the shift case: an unshift soon after a shift locks caps, otherwise it
                // returns to the normal page.
                if (lastUnshiftPressTime - lastShiftPressTime <= DOUBLE_TAP_WINDOW) {
                    shiftLocked = true
                    currentKeyboardPage = 2
                } else {
                    shiftLocked = false
                    currentKeyboardPage = 0
                }
                return
            }



            keyCode == keycodeSym -> {
                currentKeyboardPage = 3
                return
            }

            keyCode == keycodeSwitchNext -> {
                getSystemService(Context.INPUT_METHOD_SERVICE).let {
                    (it as InputMethodManager?)?.showInputMethodPicker()
                }
            }

            keyCode == Keyboard.KEYCODE_DONE -> {
                // Sends only a key-down for Enter and counts it as one committed character for
                // later deletes.
                ic.sendKeyEvent(
                    KeyEvent(
                        0, 0,
                        KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER, 0,
                        0, 0,
                        0, KeyEvent.FLAG_SOFT_KEYBOARD
                    )
                )
                committedLengths += 1
            }

            keyCode == KEY_EMOJI_IN_TEXT -> {
                ic.commitText(keyLabel, 1)
                committedLengths += keyLabel.length
            }

            else -> {
                // Any other code is treated as a character code point truncated to a single Char.
                ic.commitText(keyCode.toChar().toString(), 1)
                committedLengths += 1
            }
        }
        // Page-switch branches return early, so only text edits, delete, done and picker presses
        // reach this. A one-shot shift then drops back to the normal page, while a locked shift
        // stays on its page.
        if (currentKeyboardPage == 1 && !shiftLocked) currentKeyboardPage = 0
    }

    override fun onCreate() {
        super.onCreate()
        // Preferences must exist before initialize, because loadCurrentLanguage reads from them.
        initPreferences()
        loadKeycodes()
        initialize()
    }

    override fun onCreateInputView(): View {
        customInputMethodView = (layoutInflater.inflate(R.layout.keyboard, null)) as CustomInputMethodView
        // Keyboards and the listener are wired only when the current language index has an entry;
        // otherwise the view is returned without keyboards.
        if (keyboardsByLanguage.get(currentLanguageIndex) != null) {
            customInputMethodView.setKeyboards(
                keyboardsByLanguage,
                currentLanguageIndex
            )
            customInputMethodView.setKeyboardViewListener(this)
            customInputMethodView.selectLanguage(currentLanguageIndex)
        }


        return customInputMethodView
    }


    override fun onInitializeInterface() {
        initialize()
        super.onInitializeInterface()
    }

    override fun onWindowShown() {
        super.onWindowShown()
        // Only refreshes currentLanguageIndex, which onCreateInputView passes to the view the next
        // time it runs.
        if (preferences.readBoolean(PREF_KEY_NEEDS_RELOAD)) {
            loadCurrentLanguage()
        }
    }

    companion object {
        // Maximum time in milliseconds between shift and unshift presses to lock caps.
        private const val DOUBLE_TAP_WINDOW = 250L

        /**
         * These are companion fields, so every instance of the service shares them.
         */
        private var keycodeStub = STUB

        private var keycodeUnshift = STUB
        private var keycodeAbc = STUB

        private var keycodeSym = STUB

        private var keycodeSwitchNext = STUB

        private const val STUB = -777

        /**
         * Key code whose label, not its code point, is committed, possibly as several characters.
         */
        private const val KEY_EMOJI_IN_TEXT = 68372

        private const val PREF_KEY_CURRENT_LANGUAGE = "key_current_language_idx"

        private const val PREF_KEY_NEEDS_RELOAD = "key_needs_reload"
    }
}
