package com.talterix.bean.dto;

import com.talterix.bean.Category;
import com.talterix.bean.PageData;
import com.talterix.bean.Question;

import java.util.List;

/**
 * The question categories for the tabs plus one page of questions.
 */
public class QuestionData {
    private List<Category> type;
    private PageData<Question> questions;

    public List<Category> getType() {
        return type;
    }

    public PageData<Question> getQuestions() {
        return questions;
    }
}
