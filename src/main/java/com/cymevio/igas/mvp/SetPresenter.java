/*
 * Settings presenter that holds its view and UserRepository. Its only action, changeLoginState,
 * forwards the flag to UserRepository, and the settings screen calls it with false on logout.
 * start and setupListeners are empty, so it never registers itself with the view.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.BasePresenter;
import com.cymevio.igas.BaseView;
import com.cymevio.igas.data.repository.UserRepository;

import javax.inject.Inject;

public class SetPresenter extends BasePresenter{


    public  View view;
    public UserRepository userRepository;

    @Inject
    public SetPresenter(View view, UserRepository userRepository){
        this.view = view;
        this.userRepository = userRepository;
    }


    @Override
    protected void start() {

    }

    @Override
    protected void setupListeners() {

    }

    public interface View extends BaseView<SetPresenter> {
    }

    public void changeLoginState(boolean isLogin){
        userRepository.changeLoginState(isLogin);
    }
}
