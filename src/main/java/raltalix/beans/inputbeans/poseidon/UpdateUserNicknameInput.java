/*
 * Input for changing the user's nickname. It holds the new nickname and a callback, set together
 * or through setters after the empty constructor.
 */
package raltalix.beans.inputbeans.poseidon;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

public class UpdateUserNicknameInput extends InputBeanBase {
    private String nickname;
    /**
     * This is declared as the raw ModulesCallback type, so the result type it delivers is not
     * fixed by this class.
     */
    private ModulesCallback callback;

    /**
     * Leaves nickname and callback null until their setters are called.
     */
    public UpdateUserNicknameInput() {

    }

    public UpdateUserNicknameInput(String nickname, ModulesCallback callback) {
        this.nickname = nickname;
        this.callback = callback;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public ModulesCallback getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback callback) {
        this.callback = callback;
    }
}
