package com.easy.money.base.p;

import androidx.fragment.app.Fragment;

//所有Fragment的顶层父类
public class AcSuperFragment extends Fragment {
}
