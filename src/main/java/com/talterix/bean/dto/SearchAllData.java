package com.talterix.bean.dto;

import com.talterix.bean.Search;

import java.io.Serializable;
import java.util.List;

/**
 * Search hits grouped by kind. Serializable because it goes into fragment arguments.
 */
public class SearchAllData implements Serializable {
    private List<SearchAll> information;

    public List<SearchAll> getInformation() {
        return information;
    }

    /**
     * One group: its title, its kind (as in Search.getType) and its hits.
     */
    public static class SearchAll implements Serializable {
        private String name;
        private String type;
        private List<Search> list;

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public List<Search> getList() {
            return list;
        }
    }
}
