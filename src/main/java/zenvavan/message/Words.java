package zenvavan.message;

import zenvavan.xml.Word;

public class Words extends SourceInfo {
    private Word[] words;

    public Words(String source, Word[] words) {
        super(source);
        this.words = words;
    }
    
    public Word[] getWords() {
        return words;
    }
    
    public String toString() {
        StringBuffer sb = new StringBuffer();
        for (int i=0; i<words.length; i++) {
            sb.append(words[i].toString() + ", ");
        }
        // Cuts the trailing ", " after the last word, so two words "x" and "y" print as "x, y"
        // and no words as "".
        return super.toString() + " [" + sb.toString().substring(0, Math.max(0, sb.length() - 2)) + "]";
    }
}
