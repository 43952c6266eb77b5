/*
 * Presenter for the orders screen that holds a view and the user repository, and returns the
 * current user by delegating to that repository.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.BasePresenter;
import com.cymevio.igas.BaseView;
import com.cymevio.igas.data.model.User;
import com.cymevio.igas.data.repository.UserRepository;

import javax.inject.Inject;

public class OrdersPresenter extends BasePresenter {

    UserRepository userRepository;
    View view;
    @Inject
    public OrdersPresenter(View view, UserRepository userRepository){
        this.view = view;
        this.userRepository = userRepository;

    }
    @Override
    protected void start() {

    }

    @Inject
    @Override
    protected void setupListeners() {
        view.setPresenter(this);
    }

    public User getUser() {
        return userRepository.getUser();
    }


    public interface View extends BaseView<OrdersPresenter>{

    }
}
