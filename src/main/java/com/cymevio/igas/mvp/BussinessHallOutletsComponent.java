package com.cymevio.igas.mvp;

import com.cymevio.igas.ActivityScoped;
import com.cymevio.igas.data.repository.RepositoriesComponent;

import dagger.Component;

/**
 * <p>Description: 营业厅 Component</p>
 */
@ActivityScoped//激活ActivityScoped注解,并引入RepositoriesComponent,使用BussinessHallOutletsPresenterModule
@Component(dependencies = RepositoriesComponent.class, modules = BussinessHallOutletsPresenterModule.class)
public interface BussinessHallOutletsComponent {
    /**
     * 注入Activity
     */
    void inject(BussinessHallOutletsActivity bussinessHallOutlets);
}
