/*
 * A team count plus member rows holding uid, name, tel and profit as public fields.
 */
package com.valrerix.lemon.entity.agent;

import java.util.List;

public class MyTeam {

    public int count;
    public List<Member> list;

    public static class Member {
        public long uid;
        public String name;
        public String tel;
        public String profit;
    }
}
