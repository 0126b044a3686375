/*
 * Both callbacks before afterTextChanged have empty bodies, so a subclass sees an edit only after
 * it is applied.
 */
package zenraren.manager;

import android.text.TextWatcher;

/**
 * @Description 只需实现 afterTextChanged 的 TextWatcher
 */
public abstract class TextWatcherManger implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
