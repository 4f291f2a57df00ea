/*
 * SAX content handler that turns a recognition result XML document into phrases, metadata and NLU
 * interpretations. startElement pushes each element name onto a stack, and characters fills in the
 * text of whatever target the stack's current path selects. endElement pops the name and commits
 * finished slots, interpretations and alternatives blocks. currentState derives a numeric state by
 * walking that stack from the root, so each callback decides by position in the document rather
 * than by stored flags. Scratch fields are filled between a start and its end tag and reset on
 * commit, and the finished lists are read afterwards through getRecognition and getNluResult.
 */
package speech.result.xml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import lib.sdk.client.core.common.logging.Logger;
import lib.sdk.client.core.speech.result.Token;
import lib.sdk.client.core.speech.result.TokenList;
import lib.sdk.client.core.speech.result.recognition.Phrase;
import lib.sdk.client.core.speech.result.recognition.Recognition;
import lib.sdk.client.core.speech.result.recognition.Word;
import lib.sdk.client.core.speech.nlu.Interpretation;
import lib.sdk.client.core.speech.nlu.NluResult;
import lib.sdk.client.core.speech.nlu.Output;

class ResultXmlHandler extends DefaultHandler implements BaseResultParser.ResultHandler {
    /**
     * Names of the open elements with the root at the bottom; input elements are stored as
     * input_postItn or input_preItn, and an open word_alternative appears twice (see
     * openWordAlternative).
     */
    private Stack<String> elementStack = new Stack<>();

    /**
     * One phrase per closed alternatives element, chosen by commitPhrase; each is also added to
     * the current interpretation.
     */
    private ArrayList<Phrase> phrases = new ArrayList<>();
    /**
     * Audio statistics keyed by element name; the same map object is passed to both Recognition
     * and NluResult.
     */
    private Map<String, String> metadata = new HashMap<>();

    /**
     * The three renderings of the current alternative; each is created on its start element and
     * cleared by commitPhrase.
     */
    private Phrase literalTimings = null;
    private Phrase postItn = null;
    private Phrase preItn = null;

    /**
     * Last confidence read from an interpretation element; it is copied into phrases created after
     * it and reset to 0 when a phrase or slot is committed.
     */
    private double confidence = 0.0;

    /**
     * Slot phrases of the current interpretation grouped by slot name; cleared when the
     * interpretation is committed.
     */
    private HashMap<String, ArrayList<Phrase>> slotPhrases = new HashMap<>();
    private List<Interpretation> interpretations = new ArrayList<>();
    private Interpretation interpretation = null;

    private Phrase slotPhrase = null;
    private String slotName = null;
    private String fillText = null;

    /**
     * Name, text and confidence of the latest element under details, added to the interpretation
     * when that element closes.
     */
    private String detailName = null;
    private String detailText = null;
    private double detailConfidence = 0.0;
    /**
     * Pending alternatives of the current alternatives block, keyed by post-ITN word index and
     * then by alternative type, with words kept in arrival order.
     */
    private Hashtable<Integer, Hashtable<String, List<String>>> wordAlternatives = new Hashtable<>();

    /**
     * Attributes and text of the word_alternative element being read; reset when it closes.
     */
    private int wordId = 0;
    private String alternativeType = null;
    private String alternativeWord = null;

    /**
     * Text collected for the current element across characters calls; emptied on every start and
     * end tag so text never spans elements.
     */
    private StringBuffer textBuffer = new StringBuffer();

    /**
     * Leaves the confidence field unchanged when the attribute is absent, so an interpretation
     * without one takes the value currently held.
     */
    private void readConfidence(Attributes attributes) throws SAXException {
        if (attributes.getLength() > 0 && attributes.getValue("confidence") != null)
            confidence = Double.parseDouble(attributes.getValue("confidence"));
    }

    /**
     * Requires the parent to be word_alternatives and both wordId and type attributes, with an
     * integer wordId, and fails the parse otherwise. It pushes word_alternative itself before
     * startElement pushes it again, and closeWordAlternative pops the extra entry, so the two must
     * stay paired.
     */
    private void openWordAlternative(Attributes attributes) throws SAXException {
        if (!elementStack.isEmpty() && elementStack.peek().equals("word_alternatives")) {
            elementStack.push("word_alternative");
            String wordId = attributes.getValue("wordId");
            String type = attributes.getValue("type");
            if (wordId != null) {
                if (type != null) {
                    try {
                        this.wordId = Integer.parseInt(wordId);
                        alternativeType = type;
                    } catch (NumberFormatException e) {
                        throw new SAXException("StartElement> Could not parse the wordId : " + wordId, e);
                    }
                } else
                    throw new SAXException("StartElement> There is no type associated with this word_alternative.");
            } else
                throw new SAXException("StartElement> There is no wordId associated with this word_alternative.");
        } else
            throw new SAXException("StartElement> The word_alternative token was found without a word_alternatives being opened before.");
    }


    /**
     * A result element is accepted only as the document root, when nothing is on the stack yet.
     */
    private void checkResultStart() throws SAXException {
        if (elementStack.size() != 0)
            throw new SAXException("StartElement> Found result but it is not the first token.");
    }

    /**
     * Keeps one rendering per alternative, in the order post-ITN, then literal timings, then
     * pre-ITN; for example an alternative with literal timings and pre-ITN only yields the literal
     * timings phrase. An interpretation must be open, since the phrase is added to it.
     */
    private void commitPhrase() {
        Phrase leastImportant = null;
        if (postItn != null)
            leastImportant = postItn;
        else if (literalTimings != null)
            leastImportant = literalTimings;
        else if (preItn != null)
            leastImportant = preItn;

        interpretation.addPhrase(leastImportant);
        phrases.add(leastImportant);

        // clear objects
        literalTimings = null;
        postItn = null;
        preItn = null;
        confidence = 0;
    }

    /**
     * Files the finished slot phrase under its name and appends when the name repeats, so two
     * slots named city give a list of two phrases; a slot with no name or phrase is dropped, but
     * the fields are still reset.
     */
    private void commitSlot() {
        if (slotName != null && slotPhrase != null) {
            ArrayList<Phrase> phrases;
            if (!slotPhrases.containsKey(slotName)) { // Create new slot
                phrases = new ArrayList<>();
                slotPhrases.put(slotName, phrases);
            } else
                phrases = slotPhrases.get(slotName); // Use existing phrases

            phrases.add(slotPhrase);
        }

        slotName = null;
        slotPhrase = null;
        confidence = 0.0;
    }

    /**
     * Builds the interpretation's output items. With fill text, each token is split on spaces into
     * word positions, and only the first word of a token carries that token. Fill words walk those
     * positions in step: [name] opens a slot, [/name] adds the slot's collected phrases as a
     * dictation item and slot, and * uses up a position with no output. Any other word emits the
     * token that starts at its position. Without fill text, every token becomes an output item.
     */
    private void commitInterpretation() {
        if (fillText != null) {
            TokenList tokens = interpretation.getTokens();
            ArrayList<TaggedToken> taggedTokens = new ArrayList<TaggedToken>();

            // Create the list of tagged tokens to compare
            for (int i = 0; tokens != null && i < tokens.size(); i++) {
                Token token = tokens.get(i);
                boolean dontTagFirst = true;
                for (String chunk : token.toString().split(" ")) {
                    if (dontTagFirst) {
                        dontTagFirst = false;
                        taggedTokens.add(new TaggedToken(token, chunk));
                    } else
                        // this approach ensures that each word will be in its own token
                        taggedTokens.add(new TaggedToken(null, chunk));
                }
            }

            String slot = null;
            int pos = 0;
            // Example: tokens call and John Smith give the positions call, John, Smith; the fill
            // call [name] * * [/name] emits the token call, skips John and Smith, then adds the
            // name slot.
            for (String word : fillText.split(" ")) {
                if (word.startsWith("[") && word.endsWith("]") && !word.startsWith("[/"))
                    slot = word.substring(1, word.length() - 1); // Extract slot name
                else if (word.startsWith("[/") && word.endsWith("]")) {
                    // Closing slot tag: attach the slot's recognition
                    Recognition recognitionResult = new Recognition(slotPhrases.get(slot), null);
                    Output.OutputItem item = new Output.OutputItem(
                            Output.OutputItem.ItemType.DICTATION_RESULT, slot, recognitionResult);

                    interpretation.addOutputItem(item);
                    interpretation.addSlot(slot, recognitionResult);

                    slot = null;
                } else {
                    if (!word.equals("*")) {
                        Token token = (pos < taggedTokens.size() ? taggedTokens.get(pos).token : null);
                        if (token != null) {
                            Output.OutputItem item = new Output.OutputItem(Output.OutputItem.ItemType.TOKEN, "", token);
                            interpretation.addOutputItem(item);
                        }
                    }
                    pos++;
                }
            }
        } else {
            TokenList tokens = interpretation.getTokens();
            if (tokens != null)
                for (int i = 0; i < tokens.size(); i++) {
                    Token token = tokens.get(i);
                    interpretation.addOutputItem(new Output.OutputItem(Output.OutputItem.ItemType.TOKEN, "", token));
                }
        }

        // An interpretation without tokens is not kept, even though its output items were built.
        if (interpretation.getTokens() != null)
            interpretations.add(interpretation);

        // Reset so the next interpretation starts without this one's fill text or slots.
        interpretation = null;
        fillText = null;
        slotPhrases.clear();
    }

    /**
     * Maps the open path to a state: 1 inside result, 3 interpretation, 4 SWI_literalTimings or
     * alternatives, 5 and 6 post- and pre-ITN input, 7, 8 and 9 a word in those, 16 meaning
     * fillers, 17 slot, 18 slot word, 19 SLOT_TYPE, 20 details, 21 fill, 22 post-ITN
     * word_alternatives. Elements that match no transition leave the state unchanged, so unknown
     * deeper elements inherit their parent's state.
     */
    private int currentState() {
        int currentState = 0;
        int i;
        // State 2 is returned at once only when NSS_Audio_Statistics is second from the top, that
        // is, for its direct children; for example, the stack result, NSS_Audio_Statistics,
        // InputAudioLength gives 2.
        for (i = 0; i < elementStack.size(); i++) {
            if (elementStack.get(i).equals("result"))
                currentState = 1;
            else if (currentState == 1 && elementStack.get(i).equals("NSS_Audio_Statistics") && i == elementStack.size() - 2) // IAL
                return 2;
            else if (currentState == 1 && elementStack.get(i).equals("interpretation"))
                currentState = 3;
            else if (currentState == 3 && elementStack.get(i).equals("SWI_literalTimings") || currentState == 3 && elementStack.get(i).equals("alternatives"))
                currentState = 4;
            else if (currentState == 3 && elementStack.get(i).equals("SWI_meaning_fillers"))
                currentState = 16;
            else if (currentState == 16 && elementStack.get(i).equals("slot"))
                currentState = 17;
            else if (currentState == 4 && elementStack.get(i).equals("word"))
                currentState = 7;
            else if ((currentState == 4 || currentState == 16) && elementStack.get(i).equals("input_postItn"))
                currentState = 5;
            else if (currentState == 5 && elementStack.get(i).equals("word"))
                currentState = 8;
            else if (currentState == 5 && elementStack.get(i).equals("word_alternatives"))
                currentState = 22;
            else if ((currentState == 4 || currentState == 16) && elementStack.get(i).equals("input_preItn"))
                currentState = 6;
            else if (currentState == 6 && elementStack.get(i).equals("word"))
                currentState = 9;
            else if (currentState == 17 && elementStack.get(i).equals("word"))
                currentState = 18;
            else if (currentState == 3 && elementStack.get(i).equals("SLOT_TYPE"))
                currentState = 19;
            else if (currentState == 3 && elementStack.get(i).equals("details"))
                currentState = 20;
            else if (currentState == 20 && elementStack.get(i).equals("fill"))
                currentState = 21;
        }

        return currentState;
    }

    /**
     * Pairs a word position with the token that starts there, or with null for the later words of
     * a multi-word token.
     */
    private class TaggedToken {
        Token token;

        TaggedToken(Token token, String word) {
            this.token = token;
        }
    }

    /**
     * Called when an alternatives element closes, before commitPhrase clears postItn. Each stored
     * index selects a word of the post-ITN phrase, and each value is added as a homophone when its
     * type is homophone, otherwise as an alternative of that type. Fails when alternatives were
     * collected but no post-ITN phrase exists.
     */
    private void applyWordAlternatives() throws SAXException {

        if (wordAlternatives.size() == 0)
            return;

        if (postItn == null) {
            throw new SAXException("There is no Post-ITN sentence in current context for word alternatives");
        }

        Set<Entry<Integer, Hashtable<String, List<String>>>> entrySet = wordAlternatives.entrySet();
        for (Entry<Integer, Hashtable<String, List<String>>> entry : entrySet) {
            Word word = (Word) postItn.get(entry.getKey());
            for (Entry<String, List<String>> ent : entry.getValue().entrySet()) {
                String type = ent.getKey();
                List<String> values = ent.getValue();
                for (String val : values) {
                    if (type.equals("homophone")) {
                        word.addHomophone(val);
                    } else
                        word.addAlternative(type, val);
                }
            }
        }

        // Cleared so that alternatives never carry over into the next alternatives block.
        wordAlternatives.clear();
    }

    /**
     * Files the word under its wordId and type, creating the maps as needed; for example wordId 2,
     * type homophone and text two append two to the homophone list of word 2.
     */
    private void closeWordAlternative() throws SAXException {

        // endElement has already popped one word_alternative entry, so the top here must be the
        // second copy, which the final pop removes.
        if (elementStack.isEmpty() || (elementStack.peek() != "word_alternative")) {
            throw new SAXException("End Element> The top of the stack does not contain the token word_alternative");
        }

        if (alternativeWord == null) {
            throw new SAXException("Did not get any character from word");
        }

        Hashtable<String, List<String>> alternatives = wordAlternatives.get(wordId);
        if (alternatives == null) {
            alternatives = new Hashtable<>();
            wordAlternatives.put(wordId, alternatives);
        }

        List<String> altWords = alternatives.get(alternativeType);

        if (altWords == null) {
            altWords = new LinkedList<String>();
            alternatives.put(alternativeType, altWords);
        }
        altWords.add(alternativeWord);

        wordId = 0;
        alternativeType = null;
        alternativeWord = null;
        elementStack.pop();
    }

    /**
     * Example: if the parser delivers a word's text hello as hel and lo, the first call sets hel
     * and the second overwrites it with hello.
     */
    @Override
    public void characters(char ch[], int start, int length) throws SAXException {
        Logger.debug(this, "Received characters: " + new String(ch, start, length));
        StringBuffer data = textBuffer;
        data.append(ch, start, length);

        // The state is taken after the element was pushed, so a word's text sees 7, 8, 9 or 18.
        // Each call sets the text received so far in the current element for its target.
        int currentState = currentState();

        if (currentState == 2) {
            String key = elementStack.peek();
            if (key.equals("InputAudioLength"))  // also stored under the short key IAL
                metadata.put("IAL", new String(data));
            metadata.put(key, new String(data));
        } else if (currentState == 7)
            setWordText(literalTimings, new String(data));
        else if (currentState == 8)
            setWordText(postItn, new String(data));
        else if (currentState == 9)
            setWordText(preItn, new String(data));
        else if (currentState == 18) {
            // Text of a slot word is dropped when its slot had no name and so started no phrase.
            if (slotPhrase != null)
                setWordText(slotPhrase, new String(data));
        } else if (currentState == 19)
            interpretation.setSlotType(new String(data));
        else if (currentState == 21) { // fill text
            // Fill text is kept both for commitInterpretation and as the detail text of the fill
            // element.
            fillText = new String(data);
            detailText = new String(data);
        } else if (currentState == 20) // add the text to the latest tag
            detailText = new String(data);
        else if (currentState == 22)  // word alternatives
        {
            alternativeWord = new String(data);
        }
    }

    /**
     * Pops first, so currentState afterwards reflects the parent, then commits by element name.
     */
    @Override
    public void endElement(String uri, String localName, String qname) throws SAXException {
        Logger.debug(this, "Received endElement " + localName);
        textBuffer.setLength(0);

        String last = elementStack.pop();

        // Maps the typed labels pushed for input back to the tag name so that the match check
        // passes.
        if ((last.equals("input_postItn") || last.equals("input_preItn")))
            last = "input";

        // A closing tag that does not match the open element discards the collected phrases and
        // metadata and stops handling this tag.
        if (!last.equals(localName)) {
            phrases = null;
            metadata = null;
            return;
        }

        if (localName.equals("slot"))
            commitSlot();

        if (localName.equals("interpretation"))
            commitInterpretation();

        // Alternatives are applied before commitPhrase because commitPhrase clears postItn.
        if (localName.equals("alternatives")) {
            applyWordAlternatives();
            commitPhrase();
        }

        // After the pop, state 20 means the element just closed was inside details; for example,
        // closing fill records a detail named fill with the fill text.
        if (currentState() == 20)
            interpretation.addDetail(detailName, detailText, detailConfidence);

        // Runs after the pop above removed one word_alternative entry; closeWordAlternative
        // removes the other.
        if (localName.equals("word_alternative"))
            closeWordAlternative();
    }

    /**
     * Decisions here use currentState before the push, that is, the parent's path, and toPush is
     * pushed last.
     */
    @Override
    public void startElement(String uri, String localName, String qname, Attributes attributes) throws SAXException {
        Logger.debug(this, "Received startElement " + localName);
        textBuffer.setLength(0);
        String toPush = localName;

        if (localName.equals("result"))
            checkResultStart();
        else if (localName.equals("interpretation")) {
            readConfidence(attributes);
            // Each interpretation gets the confidence just read, or the value already held when
            // the attribute is absent.
            interpretation = new Interpretation(confidence);
        } else if (localName.equals("SWI_literalTimings")) {
            literalTimings = new Phrase();
            literalTimings.setConfidence(confidence);
        } else if (localName.equals("word_alternative"))  // word alternatives
        {
            // Only a word_alternative inside post-ITN word_alternatives is recorded; anywhere else
            // it is pushed and ignored.
            if (22 == currentState())
                openWordAlternative(attributes);
        } else if (localName.equals("input")) {
            // An input without a recognised type is pushed as plain input, so states 5 and 6 are
            // not entered below it.
            if (attributes.getLength() > 0 && attributes.getValue("type") != null) {
                if (attributes.getValue("type").equals("post-itn")) {
                    postItn = new Phrase();
                    postItn.setConfidence(confidence);
                    toPush = "input_postItn"; /* Post-ITN */
                } else if (attributes.getValue("type").equals("pre-itn")) {
                    preItn = new Phrase();
                    preItn.setConfidence(confidence);
                    toPush = "input_preItn"; /* Pre-ITN */
                }

                // Add confidence to slot phrase
                if (slotPhrase != null) {
                    // Inside a slot, the input element is expected to carry a confidence
                    // attribute, which becomes the slot phrase's confidence.
                    double phraseConfidence = Double.parseDouble(attributes.getValue("confidence"));
                    slotPhrase.setConfidence(phraseConfidence);
                }
            }
        } else if (localName.equals("slot")) {
            int len = attributes.getLength();
            String name = attributes.getValue("name");
            // A slot without a non-empty name starts no phrase, so its words and text are ignored
            // and commitSlot drops it.
            if (len > 0 && name != null && !name.equals("")) { /* Slot in SWI_Meaning_fillers*/
                slotName = name;
                slotPhrase = new Phrase();
            }
        } else if (localName.equals("word")) {
            // Attaches the word to the phrase its parent selects: literal timings, post-ITN,
            // pre-ITN or a named slot.
            if (currentState() == 4)
                addWord(literalTimings, attributes);
            else if (currentState() == 5)
                addWord(postItn, attributes);
            else if (currentState() == 6)
                addWord(preItn, attributes);
            else if (currentState() == 17 && slotPhrase != null)
                addWord(slotPhrase, attributes);
        }

        // Update details
        if (currentState() == 20) {
            // Any element under details, including fill, becomes the current detail name, and the
            // previous detail's confidence is kept when this one has none.
            detailName = localName;
            if (attributes.getLength() > 0 && attributes.getValue("confidence") != null) {
                detailConfidence = Double.parseDouble(attributes.getValue("confidence"));
            }
        }

        elementStack.push(toPush);
    }

    /**
     * Creates the word with empty text from its start, end and confidence attributes, and
     * characters fills in the text later through setWordText. At least three attributes are
     * required.
     */
    private void addWord(TokenList sentence, Attributes attributes) throws SAXException {
        if (attributes.getLength() >= 3) {
            long phableStart = Long.parseLong(attributes.getValue("start"));
            long phableEnd = Long.parseLong(attributes.getValue("end"));
            double wordConfidence = Double.parseDouble(attributes.getValue("confidence"));
            Word w = new Word("", phableStart, phableEnd, wordConfidence);
            ((Phrase) sentence).addWord(w);
        } else
            throw new SAXException("sentences is empty or attributes is missing in createWord!");
    }

    /**
     * Sets the text of the most recently added word, so addWord must have run for the same element
     * first.
     */
    private void setWordText(TokenList sentence, String text) throws SAXException {
        if (sentence.size() != 0) {
            Word w = (Word) sentence.get(sentence.size() - 1);
            w.setText(text);
        } else
            throw new SAXException("sentence is empty in setWord!");
    }

    /**
     * Returns null when no interpretation with tokens was collected.
     */
    @Override
    public NluResult getNluResult() {
        if (interpretations != null && interpretations.size() > 0)
            return new NluResult(interpretations, metadata);

        return null;
    }

    @Override
    public Recognition getRecognition() {
        // Built anew on each call from the collected phrases and metadata.
        return new Recognition(phrases, metadata);
    }
}
